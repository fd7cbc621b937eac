/*
 * Formatting block that mirrors the AST: every non-whitespace child node becomes a child block
 * that shares the same spacing builder, so the spacing rules apply at each level. Indentation is
 * chosen by comparing, as strings, the element type of the node, of its parent and of its first
 * child.
 */
package org.syrorio.yjsformat.intellij;

import com.intellij.formatting.Alignment;
import com.intellij.formatting.Block;
import com.intellij.formatting.Indent;
import com.intellij.formatting.Spacing;
import com.intellij.formatting.SpacingBuilder;
import com.intellij.formatting.Wrap;
import com.intellij.lang.ASTNode;
import com.intellij.psi.TokenType;
import com.intellij.psi.formatter.common.AbstractBlock;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class YJSBlock extends AbstractBlock {
    private final SpacingBuilder spacingBuilder;

    protected YJSBlock(@NotNull ASTNode node, @Nullable Wrap wrap, @Nullable Alignment alignment,
                       SpacingBuilder spacingBuilder) {
        super(node, wrap, alignment);
        this.spacingBuilder = spacingBuilder;
    }

    @Override
    protected List<Block> buildChildren() {
        List<Block> blocks = new ArrayList<>();
        ASTNode child = myNode.getFirstChildNode();

        while (child != null) {
            // Whitespace nodes get no block, since the formatter builds whitespace from spacing
            // and indent; child blocks get no wrap and no alignment.
            if (child.getElementType() != TokenType.WHITE_SPACE) {
                Block block = new YJSBlock(child, null, null, spacingBuilder);
                blocks.add(block);
            }
            child = child.getTreeNext();
        }
        return blocks;
    }

    @Override
    public Indent getIndent() {
        // Whitespace and zero-length nodes return null, which leaves their indent unspecified.
        if (isEmpty(myNode))
            return null;
        String parent;
        if (myNode.getTreeParent() != null) {
            parent = myNode.getTreeParent().getElementType().toString();
        } else {
            // The root has no parent, so the empty string stands in and the comparisons below
            // never see null.
            parent = "";
        }
        String firstChild;
        if (myNode.getFirstChildNode() != null) {
            firstChild = myNode.getFirstChildNode().getElementType().toString();
        } else {
            firstChild = "";
        }
        String type = myNode.getElementType().toString();
        // For example, a statement whose parent is ifStatement and whose first child is not block,
        // such as an if body without braces, gets one normal indent. A braced body gets its indent
        // from the statementList inside the block instead.
        if (type.equals("clzOrFunctionDeclaration"))
            return Indent.getNormalIndent();
        else if (type.equals("functionBody"))
            return Indent.getNormalIndent();
        else if (type.equals("statementList") && parent.equals("block"))
            return Indent.getNormalIndent();
        else if (type.equals("statement") && parent.equals("ifStatement")
                && !firstChild.equals("block"))
            return Indent.getNormalIndent();

        return Indent.getNoneIndent();
    }

    @Override
    @Nullable
    public Spacing getSpacing(@Nullable Block child1, @NotNull Block child2) {
        return spacingBuilder.getSpacing(this, child1, child2);
    }

    @Override
    public boolean isLeaf() {
        // A node with no children is a leaf, so tokens never build sub-blocks.
        return myNode.getFirstChildNode() == null;
    }


    private static boolean isEmpty(ASTNode node) {
        return node.getElementType() == TokenType.WHITE_SPACE
                || node.getTextLength() == 0;
    }
}
