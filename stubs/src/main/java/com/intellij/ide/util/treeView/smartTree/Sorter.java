/* Stand-in for the IntelliJ Platform API, which no registry here serves: called members only. */
package com.intellij.ide.util.treeView.smartTree;

import java.util.Comparator;

import org.jetbrains.annotations.NotNull;

public interface Sorter {
    Sorter[] EMPTY_ARRAY = new Sorter[0];

    /** Orders sortable elements by their alphabetical sort key; others sort as an empty key. */
    Sorter ALPHA_SORTER = () -> Comparator.comparing(
            element -> element instanceof SortableTreeElement ? ((SortableTreeElement) element).getAlphaSortKey() : "");

    @NotNull
    Comparator<TreeElement> getComparator();
}
