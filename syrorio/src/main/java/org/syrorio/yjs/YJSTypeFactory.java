/*
 * Registers the YJS file type for the "yjs" extension, so the platform opens those files as
 * YJSFileType.INSTANCE.
 */
package org.syrorio.yjs;

import com.intellij.openapi.fileTypes.FileTypeConsumer;
import com.intellij.openapi.fileTypes.FileTypeFactory;

import org.jetbrains.annotations.NotNull;

public class YJSTypeFactory extends FileTypeFactory {
    @Override
    public void createFileTypes(@NotNull FileTypeConsumer fileTypeConsumer) {
        fileTypeConsumer.consume(YJSFileType.INSTANCE, "yjs");
    }
}
