/* Stand-in for the IntelliJ Platform API, which no registry here serves: called members only. */
package com.intellij.formatting;

import org.jetbrains.annotations.NotNull;

public interface FormattingModelBuilder {
    @NotNull
    FormattingModel createModel(@NotNull FormattingContext formattingContext);
}
