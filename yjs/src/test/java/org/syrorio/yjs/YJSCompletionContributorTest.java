/*
 * Checks code completion for yjs sources. Each test writes text containing one "|" marker to a
 * temporary file, opens it in an IDE instance shared by the whole class, and requests completions
 * at the marker's offset. Items come back as a name and an icon label separated by two spaces.
 */
package org.syrorio.yjs;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.syrorio.standin.StandInIde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class YJSCompletionContributorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static StandInIde ide;

    @BeforeClass
    public static void startIde() throws Exception {
        // Started once and reused by every test, so tests must not depend on each other's open
        // files.
        ide = new StandInIde();
    }

    /** Completes at the place of "|" in the text. */
    private List<String> complete(String text) throws Exception {
        Path path = folder.newFile("test.yjs").toPath();
        // The marker is stripped, but the characters before it are unchanged, so for "par|" its
        // index 3 is still the caret offset in the written file.
        Files.writeString(path, text.replace("|", ""));
        return ide.complete(ide.open(path), text.indexOf('|'));
    }

    @Test
    public void functionBodyOffersParametersAndKeywords() throws Exception {
        List<String> items = complete("function f(param) {\n    var v = 1;\n    for (var k in param) {\n    }\n    |\n}\n");

        assertTrue(items.contains("param  PARAMETER_ICON"));
        assertTrue(items.contains("v  FUNCTION_ICON"));
        assertTrue(items.contains("k  VARIABLE_ICON"));
        assertTrue(items.contains("var"));
    }

    @Test
    public void typedPrefixOffersNoPlaceholder() throws Exception {
        // Only the matching parameter is expected: the typed prefix also filters out keywords.
        assertEquals(List.of("param  PARAMETER_ICON"), complete("function f(param) {\n    par|\n}\n"));
    }

    @Test
    public void utilMethodsComeFirstAfterTheirUtil() throws Exception {
        List<String> items = complete("function f() {\n    AESUtil.|\n}\n");

        assertEquals(List.of("encrypt()  METHOD_ICON", "decrypt()  METHOD_ICON", "generateKey()  METHOD_ICON"),
                items.subList(0, 3));
        // More items follow the three methods, so the methods are listed first rather than alone.
        assertTrue(items.size() > 3);
    }

    @Test
    public void annotationNamesAloneAfterAt() throws Exception {
        List<String> items = complete("@|\ncontract C {\n}\n");

        assertEquals(10, items.size());
        assertTrue(items.contains("Description  ANNOTATION_TYPE_ICON"));
        assertTrue(items.stream().allMatch(item -> item.endsWith("  ANNOTATION_TYPE_ICON")));
    }

    @Test
    public void unknownUtilOffersNoMethods() throws Exception {
        List<String> items = complete("function f() {\n    Foo.|\n}\n");

        assertTrue(items.contains("Foo  FUNCTION_ICON"));
        // A name that is not a known util still completes as an item, but offers no methods.
        assertTrue(items.stream().noneMatch(item -> item.endsWith("METHOD_ICON")));
    }
}
