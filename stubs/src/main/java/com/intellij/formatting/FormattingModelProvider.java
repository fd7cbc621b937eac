/* Stand-in for the IntelliJ Platform API, which no registry here serves: called members only. */
package com.intellij.formatting;

import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;

import org.jetbrains.annotations.NotNull;

public class FormattingModelProvider {
    @NotNull
    public static FormattingModel createFormattingModelForPsiFile(PsiFile file, @NotNull Block rootBlock,
                                                                  CodeStyleSettings settings) {
        return () -> rootBlock;
    }
}
