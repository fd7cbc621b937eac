/*
 * Wraps a navigatable PSI element as a node of the structure view tree and passes navigation,
 * value and presentation requests on to that element. Only the file root has children: the
 * function name identifiers matched under the script's top-level function rules, each wrapped in
 * this same class. Those wrapped identifiers are not file roots, so they return no children and
 * stay leaves. The sort key is the element's name, which the alphabetical sorter uses.
 */
package org.syrorio.yjs.structview;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.ide.util.treeView.smartTree.SortableTreeElement;
import com.intellij.ide.util.treeView.smartTree.TreeElement;
import com.intellij.navigation.ItemPresentation;
import com.intellij.psi.NavigatablePsiElement;
import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.antlr.intellij.adaptor.xpath.XPath;
import org.syrorio.yjs.YJSLanguage;
import org.syrorio.yjs.psi.YJSPSIFileRoot;
import org.jetbrains.annotations.NotNull;

public class YJSStructureViewElement implements StructureViewTreeElement, SortableTreeElement {
    private final NavigatablePsiElement myElement;

    public YJSStructureViewElement(NavigatablePsiElement element) {
        this.myElement = element;
    }

    @Override
    public Object getValue() {
        return myElement;
    }

    @Override
    public void navigate(boolean requestFocus) {
        myElement.navigate(requestFocus);
    }

    @Override
    public boolean canNavigate() {
        return myElement.canNavigate();
    }

    @Override
    public boolean canNavigateToSource() {
        return myElement.canNavigateToSource();
    }

    @NotNull
    @Override
    public String getAlphaSortKey() {
        String name = myElement.getName();
        // A null name falls back to the empty string, so the key is never null, as the @NotNull
        // contract requires.
        return name != null ? name : "";
    }

    @NotNull
    @Override
    public ItemPresentation getPresentation() {
        ItemPresentation presentation = myElement.getPresentation();
        // Falls back to an empty presentation instead of returning null, because the method is
        // declared @NotNull.
        return presentation != null ? presentation : new PresentationData();
    }

    @Override
    public TreeElement @NotNull [] getChildren() {
        if (myElement instanceof YJSPSIFileRoot) {
            // The absolute path steps from script to its direct function children and picks their
            // ID tokens, so the tree lists function names rather than whole function nodes.
            Collection<? extends PsiElement> funcs = XPath.findAll(YJSLanguage.INSTANCE, myElement, "/script/function/ID");
            List<TreeElement> treeElements = new ArrayList<>(funcs.size());
            for (PsiElement el : funcs) {
                // Each match is cast, so the matched ID element must implement
                // NavigatablePsiElement or a ClassCastException is thrown here.
                treeElements.add(new YJSStructureViewElement((NavigatablePsiElement) el));
            }
            return treeElements.toArray(new TreeElement[funcs.size()]);
        } else {
            return EMPTY_ARRAY;
        }

    }
}
