package org.syrorio.yjs.psi;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.navigation.ItemPresentation;
import com.intellij.psi.NavigatablePsiElement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.util.IncorrectOperationException;

import org.antlr.intellij.adaptor.psi.ANTLRPsiLeafNode;
import org.jetbrains.annotations.NotNull;

/**
 * An identifier (ID token) leaf: a named, navigable element whose name is its text, so that find
 * usages can search it and the structure view can show it.
 */
public class YJSIdentifier extends ANTLRPsiLeafNode implements PsiNamedElement, NavigatablePsiElement {
    public YJSIdentifier(IElementType type, CharSequence text) {
        super(type, text);
    }

    @Override
    public String getName() {
        return getText();
    }

    @Override
    public PsiElement setName(@NotNull String name) throws IncorrectOperationException {
        throw new IncorrectOperationException("Renaming a YJS identifier is not supported");
    }

    @Override
    public ItemPresentation getPresentation() {
        PresentationData presentation = new PresentationData();
        presentation.setPresentableText(getName());
        return presentation;
    }
}
