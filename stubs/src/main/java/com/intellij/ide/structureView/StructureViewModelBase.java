/* Stand-in for the IntelliJ Platform API, which no registry here serves: called members only. */
package com.intellij.ide.structureView;

import com.intellij.ide.util.treeView.smartTree.Sorter;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;

public class StructureViewModelBase implements StructureViewModel {
    private final StructureViewTreeElement myRoot;

    public StructureViewModelBase(@NotNull PsiFile psiFile, @NotNull StructureViewTreeElement root) {
        myRoot = root;
    }

    @NotNull
    @Override
    public StructureViewTreeElement getRoot() {
        return myRoot;
    }

    @Override
    public Sorter @NotNull [] getSorters() {
        return Sorter.EMPTY_ARRAY;
    }
}
