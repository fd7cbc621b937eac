/* Stand-in for the IntelliJ Platform API, which no registry here serves: called members only. */
package com.intellij.ide.util.treeView.smartTree;

import org.jetbrains.annotations.NotNull;

public interface SortableTreeElement extends TreeElement {
    @NotNull
    String getAlphaSortKey();
}
