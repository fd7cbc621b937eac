/*
 * Element type for syntax tree nodes; each one carries a debug name and is bound to the YJS
 * language instance.
 */
package org.syrorio.yjs.psi;

import com.intellij.psi.tree.IElementType;

import org.syrorio.yjs.YJSLanguage;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class YJSElementType extends IElementType {
    public YJSElementType(@NotNull @NonNls String debugName) {
        super(debugName, YJSLanguage.INSTANCE);
    }
}
