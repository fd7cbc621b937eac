/*
 * Token type for lexer tokens, bound to the YJS language; its string form puts the class name in
 * front of the debug name.
 */
package org.syrorio.yjs.psi;

import com.intellij.psi.tree.IElementType;

import org.syrorio.yjs.YJSLanguage;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class YJSTokenType extends IElementType {
    public YJSTokenType(@NotNull @NonNls String debugName) {
        super(debugName, YJSLanguage.INSTANCE);
    }

    @Override
    public String toString() {
        return "YJSTokenType." + super.toString();
    }
}
