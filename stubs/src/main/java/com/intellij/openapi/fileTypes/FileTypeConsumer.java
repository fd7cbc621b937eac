/* Stand-in for the IntelliJ Platform API, which no registry here serves: called members only. */
package com.intellij.openapi.fileTypes;

import org.jetbrains.annotations.NotNull;

public interface FileTypeConsumer {
    /** Claims the extensions, given without dots and separated by ";", for the file type. */
    void consume(@NotNull FileType fileType, @NotNull String extensions);
}
