/* Stand-in for the IntelliJ Platform API, which no registry here serves: called members only. */
package com.intellij.lang;

import com.intellij.ide.structureView.StructureViewBuilder;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PsiStructureViewFactory {
    @Nullable
    StructureViewBuilder getStructureViewBuilder(@NotNull PsiFile psiFile);
}
