/* Stand-in for the IntelliJ Platform API, which no registry here serves: called members only. */
package com.intellij.ide.structureView;

import com.intellij.ide.util.treeView.smartTree.TreeElement;
import com.intellij.pom.Navigatable;

public interface StructureViewTreeElement extends TreeElement, Navigatable {
    Object getValue();
}
