/* Stand-in for the IntelliJ Platform API, which no registry here serves: called members only. */
package com.intellij.formatting;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Block {
    @NotNull
    List<Block> getSubBlocks();

    @Nullable
    Indent getIndent();

    /** The spacing between two adjacent child blocks of this block; child1 is null for the first. */
    @Nullable
    Spacing getSpacing(@Nullable Block child1, @NotNull Block child2);

    boolean isLeaf();
}
