/* Stand-in for the IntelliJ Platform API, which no registry here serves: called members only. */
package com.intellij.ide.structureView;

/** Builds the structure view of a file; the stand-in IDE reads its model. */
public interface StructureViewBuilder {
}
