/* Stand-in for the IntelliJ Platform API, which no registry here serves: called members only. */
package com.intellij.codeInsight.completion;

public enum CompletionType {
    BASIC
}
