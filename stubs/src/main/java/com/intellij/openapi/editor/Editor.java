/* Stand-in for the IntelliJ Platform API, which no registry here serves: called members only. */
package com.intellij.openapi.editor;

/** The editor a structure view is opened for; the stand-in IDE has none and passes null. */
public interface Editor {
}
