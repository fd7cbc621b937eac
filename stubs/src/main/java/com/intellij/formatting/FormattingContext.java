/* Stand-in for the IntelliJ Platform API, which no registry here serves: called members only. */
package com.intellij.formatting;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;

import org.jetbrains.annotations.NotNull;

public final class FormattingContext {
    private final PsiElement myPsiElement;
    private final CodeStyleSettings myCodeStyleSettings;

    private FormattingContext(PsiElement psiElement, CodeStyleSettings codeStyleSettings) {
        myPsiElement = psiElement;
        myCodeStyleSettings = codeStyleSettings;
    }

    @NotNull
    public static FormattingContext create(@NotNull PsiElement psiElement, @NotNull CodeStyleSettings settings) {
        return new FormattingContext(psiElement, settings);
    }

    @NotNull
    public CodeStyleSettings getCodeStyleSettings() {
        return myCodeStyleSettings;
    }

    @NotNull
    public PsiFile getContainingFile() {
        return myPsiElement.getContainingFile();
    }

    /** The node of the whole file that is formatted. */
    @NotNull
    public ASTNode getNode() {
        return getContainingFile().getNode();
    }
}
