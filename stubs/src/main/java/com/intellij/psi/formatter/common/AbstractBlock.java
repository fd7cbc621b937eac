/* Stand-in for the IntelliJ Platform API, which no registry here serves: called members only. */
package com.intellij.psi.formatter.common;

import com.intellij.formatting.Alignment;
import com.intellij.formatting.Block;
import com.intellij.formatting.Indent;
import com.intellij.formatting.Wrap;
import com.intellij.lang.ASTNode;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A block over one AST node; its sub-blocks are built once, on first request. */
public abstract class AbstractBlock implements Block {
    protected final @NotNull ASTNode myNode;
    protected final @Nullable Wrap myWrap;
    protected final @Nullable Alignment myAlignment;
    private List<Block> mySubBlocks;

    protected AbstractBlock(@NotNull ASTNode node, @Nullable Wrap wrap, @Nullable Alignment alignment) {
        myNode = node;
        myWrap = wrap;
        myAlignment = alignment;
    }

    @NotNull
    public ASTNode getNode() {
        return myNode;
    }

    @NotNull
    @Override
    public List<Block> getSubBlocks() {
        if (mySubBlocks == null) {
            mySubBlocks = buildChildren();
        }
        return mySubBlocks;
    }

    protected abstract List<Block> buildChildren();

    @Nullable
    @Override
    public Indent getIndent() {
        return null;
    }
}
