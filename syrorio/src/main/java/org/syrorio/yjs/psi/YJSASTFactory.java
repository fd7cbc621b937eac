package org.syrorio.yjs.psi;

import com.intellij.lang.ASTFactory;
import com.intellij.psi.impl.source.tree.LeafElement;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;

import static org.syrorio.yjs.psi.YJSTokenTypes.TOKEN_TYPES;

/**
 * Creates identifier (token 114) leaves as {@link YJSIdentifier}s; other nodes are left to the
 * default factory.
 */
public class YJSASTFactory extends ASTFactory {
    @Override
    public LeafElement createLeaf(@NotNull IElementType type, @NotNull CharSequence text) {
        return type == TOKEN_TYPES.get(114) ? new YJSIdentifier(type, text) : super.createLeaf(type, text);
    }
}
