/* Stand-in for the IntelliJ Platform API, which no registry here serves: called members only. */
package com.intellij.openapi.command;

import com.intellij.openapi.application.Result;
import com.intellij.openapi.application.RunResult;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;

/** Runs an edit of PSI files at once; the stand-in IDE has no undo and no write lock. */
public abstract class WriteCommandAction<T> {
    protected WriteCommandAction(Project project, PsiFile... files) {
    }

    protected abstract void run(@NotNull Result<T> result) throws Throwable;

    public RunResult<T> execute() {
        RunResult<T> result = new RunResult<>();
        try {
            run(result);
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
        return result;
    }
}
