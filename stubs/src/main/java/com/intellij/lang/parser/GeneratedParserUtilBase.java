/* Stand-in for the IntelliJ Platform API, which no registry here serves: called members only. */
package com.intellij.lang.parser;

import com.intellij.lang.Language;
import com.intellij.psi.tree.IElementType;

/** Only the element type that the ANTLR adaptor's XPath uses for its dummy root. */
public class GeneratedParserUtilBase {
    public static final IElementType DUMMY_BLOCK = new IElementType("DUMMY_BLOCK", Language.ANY);
}
