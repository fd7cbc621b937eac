/*
 * Tests the YJS plugin end to end through one shared ide object. Each test opens either the
 * example contract or a test.yjs written to a temporary folder. It then compares the strings
 * returned by the ide's open, highlight, complete, usages, structure and format calls with
 * expected values.
 */
package org.syrorio.yjs;

import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.antlr.intellij.adaptor.psi.ANTLRPsiNode;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.syrorio.standin.StandInIde;
import org.syrorio.yjs.parser.JavaScriptLexer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.syrorio.yjs.psi.YJSTokenTypes.TOKEN_TYPES;

public class YJSPluginTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Created once in startIde and shared by every test. Only the temporary folder is new for each
     * test.
     */
    private static StandInIde ide;

    @BeforeClass
    public static void startIde() throws Exception {
        ide = new StandInIde();
    }

    /**
     * Writes text to test.yjs in this test's temporary folder and opens it. newFile fails if the
     * name already exists, so a test can call this only once.
     */
    private PsiFile open(String text) throws Exception {
        Path path = folder.newFile("test.yjs").toPath();
        Files.writeString(path, text);
        return ide.open(path);
    }

    @Test
    public void exampleContractParsesAndOtherFilesAreRefused() throws Exception {
        // The relative path resolves against the working directory, so the example folder must sit
        // beside it.
        PsiFile file = ide.open(Path.of("../example/Counter.yjs"));

        assertTrue(PsiTreeUtil.findChildrenOfType(file, PsiErrorElement.class).isEmpty());
        int contracts = 0;
        List<String> functions = new ArrayList<>();
        // Rule nodes are told apart by the string form of their element type.
        for (ANTLRPsiNode node : PsiTreeUtil.findChildrenOfType(file, ANTLRPsiNode.class)) {
            String rule = node.getNode().getElementType().toString();
            if (rule.equals("contractDeclar")) {
                contracts++;
            } else if (rule.equals("function")) {
                // The first direct ID child of a function node is read as its name. The expected
                // list follows document order.
                functions.add(node.getNode().findChildByType(TOKEN_TYPES.get(JavaScriptLexer.ID)).getText());
            }
        }
        assertEquals(1, contracts);
        assertEquals(List.of("onCreate", "add", "twice"), functions);

        Path notes = folder.newFile("notes.txt").toPath();
        // A file without the yjs extension must be refused.
        assertThrows(IllegalArgumentException.class, () -> ide.open(notes));
    }

    @Test
    public void highlightGivesKeysAndSyntaxErrors() throws Exception {
        List<String> lines = ide.highlight(open("function f(x) {\n"
                + "    var s = \"text\"; // line\n"
                + "    /* block */ <!-- html --> return null + 42;\n"
                + "}\n"
                + "function g(y {\n"
                + "}\n"));

        // Entries read as token text, YJS key, then default key. The bare "(" shows that
        // punctuation is listed with no key. containsAll checks presence only, so extra lines
        // pass.
        assertTrue(lines.containsAll(List.of(
                "function YJS_KEYWORD -> DEFAULT_KEYWORD",
                "null YJS_KEYWORD -> DEFAULT_KEYWORD",
                "x YJS_ID -> DEFAULT_IDENTIFIER",
                "\"text\" YJS_STRING -> DEFAULT_STRING",
                "42 YJS_NUMBER -> DEFAULT_NUMBER",
                "// line YJS_LINE_COMMENT -> DEFAULT_LINE_COMMENT",
                "/* block */ YJS_BLOCK_COMMENT -> DEFAULT_BLOCK_COMMENT",
                "<!-- html --> YJS_BLOCK_COMMENT -> DEFAULT_BLOCK_COMMENT",
                "(")));
        assertEquals(1, lines.stream().filter(line -> line.startsWith("syntax error at line 5:")).count());
    }

    @Test
    public void completionOffersNamesButNoPlaceholder() throws Exception {
        String text = "function f(param) {\n    par\n}\n";
        // The caret sits right after "par", so only items matching that prefix remain. The list
        // must hold param exactly once, with the parameter icon, and no placeholder text.
        assertEquals(List.of("param  PARAMETER_ICON"), ide.complete(open(text), text.indexOf("par\n") + 3));
    }

    @Test
    public void findUsagesOfNamesButNotOfKeywords() throws Exception {
        PsiFile file = ide.open(Path.of("../example/Counter.yjs"));
        String text = file.getText();

        // "arg" also stands in the annotation's string literal, which is not code.
        assertEquals(List.of("parameter arg", "used at line 12, offset 263", "used at line 17, offset 416",
                "used at line 19, offset 456"), ide.usages(file, text.indexOf("add(arg") + 4));
        // For names, only the first line is checked: the declaration kind and the name.
        assertEquals("parameter e", ide.usages(file, text.indexOf("(e)") + 1).get(0));
        assertEquals("contractDeclar twice", ide.usages(file, text.indexOf("twice")).get(0));
        // A keyword position gives a single refusal line and no declaration.
        assertEquals(List.of("Find usages is not offered for var"), ide.usages(file, text.indexOf("var")));
    }

    @Test
    public void structureListsTopLevelFunctionsSorted() throws Exception {
        // One function is nested in a contract, and the two top-level ones are out of alphabetical
        // order.
        PsiFile file = open("contract C {\n    function inside() {\n    }\n}\n"
                + "function zeta() {\n}\n"
                + "function alpha(a) {\n    return a;\n}\n");

        // The nested function must be left out and the rest sorted by name.
        assertEquals(List.of("alpha", "zeta"), ide.structure(file));
    }

    @Test
    public void formatGivesSpacingAndIndents() throws Exception {
        // Blocks are trimmed, so leading indentation in the reported text does not count.
        List<String> blocks = ide.format(open("function f(a) {\n    if (a) a = 1; else {\n        a = 2;\n    }\n}\n"))
                .stream().map(String::trim).toList();

        // The assignment operator and the literal 1 get no indent and exactly one space on each
        // side.
        assertTrue(blocks.contains("'=' = indent NONE, spacing spaces 1..1, line feeds >= 0, blank lines kept 0"));
        assertTrue(blocks.contains("singleExpression 1 indent NONE, spacing spaces 1..1, line feeds >= 0, blank lines kept 0"));
        // Only the start and end of the function body block are checked, because its middle holds
        // the whole body text.
        assertTrue(blocks.stream().anyMatch(block -> block.startsWith("functionBody if (a)")
                && block.endsWith("indent NORMAL, spacing spaces 0..0, line feeds >= 1, keeps line breaks, blank lines kept 0")));
        assertTrue(blocks.contains(
                "statementList a = 2; indent NORMAL, spacing spaces 0..0, line feeds >= 1, keeps line breaks, blank lines kept 0"));
        // The then-branch statement is indented. The braced else statement must report indent
        // NONE.
        assertTrue(blocks.contains("statement a = 1; indent NORMAL"));
        assertTrue(blocks.stream().anyMatch(block -> block.startsWith("statement {") && block.contains("} indent NONE")));
    }
}
