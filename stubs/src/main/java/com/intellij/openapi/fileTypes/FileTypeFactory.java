/* Stand-in for the IntelliJ Platform API, which no registry here serves: called members only. */
package com.intellij.openapi.fileTypes;

import org.jetbrains.annotations.NotNull;

public abstract class FileTypeFactory {
    public abstract void createFileTypes(@NotNull FileTypeConsumer consumer);
}
