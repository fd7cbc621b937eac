/* Stand-in for the IntelliJ Platform API, which no registry here serves: called members only. */
package com.intellij.psi.codeStyle;

/** The user's code style; the stand-in IDE has no settings of its own. */
public class CodeStyleSettings {
}
