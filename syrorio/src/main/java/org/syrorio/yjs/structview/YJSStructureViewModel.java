/*
 * Builds the structure view model for a YJS file, rooted at a wrapper around the file itself, with
 * alphabetical sorting as the only sorter. The file root always shows an expand marker and every
 * other element is treated as a leaf, which matches the children the wrapper produces.
 */
package org.syrorio.yjs.structview;

import com.intellij.ide.structureView.StructureViewModel;
import com.intellij.ide.structureView.StructureViewModelBase;
import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.ide.util.treeView.smartTree.Sorter;
import com.intellij.psi.PsiFile;

import org.syrorio.yjs.psi.YJSPSIFileRoot;
import org.jetbrains.annotations.NotNull;

public class YJSStructureViewModel extends StructureViewModelBase implements StructureViewModel.ElementInfoProvider {
    public YJSStructureViewModel(PsiFile psiFile) {
        super(psiFile, new YJSStructureViewElement(psiFile));
    }

    @NotNull
    @Override
    public Sorter @NotNull [] getSorters() {
        return new Sorter[] {Sorter.ALPHA_SORTER};
    }

    @Override
    public boolean isAlwaysShowsPlus(StructureViewTreeElement element) {
        Object value = element.getValue();
        return value instanceof YJSPSIFileRoot;
    }

    @Override
    public boolean isAlwaysLeaf(StructureViewTreeElement element) {
        return !isAlwaysShowsPlus(element);
    }
}
