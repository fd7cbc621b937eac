/* Stand-in for the IntelliJ Platform API, which no registry here serves: called members only. */
package com.intellij.ide.structureView;

import com.intellij.ide.util.treeView.smartTree.Sorter;

import org.jetbrains.annotations.NotNull;

public interface StructureViewModel {
    @NotNull
    StructureViewTreeElement getRoot();

    Sorter @NotNull [] getSorters();

    interface ElementInfoProvider extends StructureViewModel {
        boolean isAlwaysShowsPlus(StructureViewTreeElement element);

        boolean isAlwaysLeaf(StructureViewTreeElement element);
    }
}
