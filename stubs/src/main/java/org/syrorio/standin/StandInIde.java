/*
 * The stand-in IDE, part of the stand-in for the IntelliJ Platform: it sets up IntelliJ's real core
 * from kotlin-compiler, creates the classes that META-INF/plugin.xml on the classpath registers, as
 * the IDE does, and runs one job a command on a file. It has no editor, index or window.
 */
package org.syrorio.standin;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.completion.PrioritizedLookupElement;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.core.CoreApplicationEnvironment;
import com.intellij.core.CoreProjectEnvironment;
import com.intellij.formatting.Block;
import com.intellij.formatting.FormattingContext;
import com.intellij.formatting.FormattingModelBuilder;
import com.intellij.formatting.Spacing;
import com.intellij.ide.structureView.StructureViewModel;
import com.intellij.ide.structureView.TreeBasedStructureViewBuilder;
import com.intellij.ide.util.treeView.smartTree.Sorter;
import com.intellij.ide.util.treeView.smartTree.TreeElement;
import com.intellij.lang.ASTFactory;
import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.LanguageASTFactory;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiStructureViewFactory;
import com.intellij.lang.cacheBuilder.WordOccurrence;
import com.intellij.lang.findUsages.FindUsagesProvider;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeFactory;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.formatter.common.AbstractBlock;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class StandInIde {
    private record Extension(String name, String language, Object instance) {
    }

    /** What the IDE inserts at the caret before it asks for completion. */
    private static final String DUMMY_IDENTIFIER = "IntellijIdeaRulezzz ";

    private final List<Extension> myExtensions = new ArrayList<>();
    private final Map<String, FileType> myFileTypes = new HashMap<>();
    private final Project myProject;

    /**
     * Only IntelliJ's core environments are set up, not the full IDE: of the plugin.xml
     * extensions, only file type factories, parser definitions and AST factories are registered
     * with the platform, and every other one is instantiated and kept in myExtensions for the
     * commands to look up.
     */
    public StandInIde() throws Exception {
        if (System.getProperty("idea.home.path") == null) {
            System.setProperty("idea.home.path", System.getProperty("java.io.tmpdir"));
        }
        Disposable disposable = Disposer.newDisposable();
        CoreApplicationEnvironment environment = new CoreApplicationEnvironment(disposable);
        Element extensions;
        try (InputStream in = StandInIde.class.getClassLoader().getResourceAsStream("META-INF/plugin.xml")) {
            extensions = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                    .getDocumentElement().getElementsByTagName("extensions").item(0);
        }
        for (Node node = extensions.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (!(node instanceof Element element)) {
                continue;
            }
            String className = element.hasAttribute("implementationClass")
                    ? element.getAttribute("implementationClass") : element.getAttribute("implementation");
            Object instance = Class.forName(className).getDeclaredConstructor().newInstance();
            String language = element.getAttribute("language");
            myExtensions.add(new Extension(element.getTagName(), language, instance));
            switch (element.getTagName()) {
                case "fileTypeFactory" -> ((FileTypeFactory) instance).createFileTypes((fileType, extensionList) -> {
                    for (String extension : extensionList.split(";")) {
                        environment.registerFileType(fileType, extension);
                        myFileTypes.put(extension, fileType);
                    }
                });
                case "lang.parserDefinition" -> environment.registerParserDefinition((ParserDefinition) instance);
                case "lang.ast.factory" -> environment.addExplicitExtension(LanguageASTFactory.INSTANCE,
                        Language.findLanguageByID(language), (ASTFactory) instance);
                default -> {
                }
            }
        }
        myProject = new CoreProjectEnvironment(disposable, environment).getProject();
    }

    /** Opens and parses a file; a file whose extension no registered file type claims is refused. */
    public PsiFile open(Path path) throws Exception {
        String name = path.getFileName().toString();
        // The file type is picked only by the text after the last dot, so "a.yjs" gives "yjs"; the
        // IDE also matches whole file names and patterns.
        FileType fileType = myFileTypes.get(name.substring(name.lastIndexOf('.') + 1));
        if (fileType == null) {
            throw new IllegalArgumentException("Refused " + name + ": no registered file type claims it");
        }
        return parse(name, fileType, Files.readString(path));
    }

    private PsiFile parse(String name, FileType fileType, String text) {
        return PsiFileFactory.getInstance(myProject).createFileFromText(name, fileType, text);
    }

    /**
     * Lexes the text with the registered highlighter: each token that is not whitespace, with its
     * keys (and their fallbacks), then each syntax error of the parsed file.
     */
    public List<String> highlight(PsiFile file) {
        // Reports only lexer highlighting and parse errors; unlike the IDE, no annotators or
        // inspections run.
        SyntaxHighlighter highlighter = single("lang.syntaxHighlighter", file);
        List<String> lines = new ArrayList<>();
        Lexer lexer = highlighter.getHighlightingLexer();
        lexer.start(file.getText());
        for (IElementType type; (type = lexer.getTokenType()) != null; lexer.advance()) {
            String text = lexer.getTokenText();
            if (!text.isBlank()) {
                StringBuilder line = new StringBuilder(escape(text));
                for (TextAttributesKey key : highlighter.getTokenHighlights(type)) {
                    line.append(' ').append(key);
                    for (TextAttributesKey fallback = key.getFallbackAttributeKey(); fallback != null;
                         fallback = fallback.getFallbackAttributeKey()) {
                        line.append(" -> ").append(fallback);
                    }
                }
                lines.add(line.toString());
            }
        }
        for (PsiErrorElement error : PsiTreeUtil.findChildrenOfType(file, PsiErrorElement.class)) {
            lines.add("syntax error at line " + line(file, error.getTextOffset()) + ": " + error.getErrorDescription());
        }
        return lines;
    }

    /**
     * Inserts the dummy identifier at the offset, as the IDE does, and asks every registered
     * contributor for the leaf there; lists the items that start with the typed prefix, highest
     * priority first, each with its icon.
     */
    public List<String> complete(PsiFile file, int offset) {
        String text = file.getText();
        PsiFile copy = parse(file.getName(), file.getFileType(),
                text.substring(0, offset) + DUMMY_IDENTIFIER + text.substring(offset));
        int prefixStart = offset;
        while (prefixStart > 0 && Character.isJavaIdentifierPart(text.charAt(prefixStart - 1))) {
            prefixStart--;
        }
        CompletionResultSet result = new CompletionResultSet(text.substring(prefixStart, offset));
        CompletionParameters parameters = new CompletionParameters(copy.findElementAt(offset), CompletionType.BASIC);
        for (CompletionContributor contributor : this.<CompletionContributor>extensions("completion.contributor", file)) {
            contributor.fillCompletionVariants(parameters, result);
        }
        List<LookupElement> items = new ArrayList<>(result.getElements());
        // Orders by priority alone, and the stable sort keeps contributor order for ties; the
        // IDE's lookup also ranks by prefix match and other weighers.
        items.sort(Comparator.comparingDouble((LookupElement item) -> item instanceof PrioritizedLookupElement<?>
                ? ((PrioritizedLookupElement<?>) item).getPriority() : 0).reversed());
        List<String> lines = new ArrayList<>();
        for (LookupElement item : items) {
            lines.add(item.getLookupString() + (item.getIcon() != null ? "  " + item.getIcon() : ""));
        }
        return lines;
    }

    /**
     * Asks the registered find-usages provider about the leaf at the offset and lists where its
     * words scanner reports that word as code.
     */
    public List<String> usages(PsiFile file, int offset) {
        FindUsagesProvider provider = single("lang.findUsagesProvider", file);
        PsiElement element = file.findElementAt(offset);
        if (element == null || !provider.canFindUsagesFor(element)) {
            return List.of("Find usages is not offered for " + (element == null ? "nothing" : escape(element.getText())));
        }
        String name = provider.getDescriptiveName(element);
        List<String> lines = new ArrayList<>();
        lines.add(provider.getType(element) + " " + name);
        String text = file.getText();
        // Unlike the IDE, which resolves references across the project through its index, this
        // only scans this one file for code words whose text equals the descriptive name.
        provider.getWordsScanner().processWords(text, occurrence -> {
            if (occurrence.getKind() == WordOccurrence.Kind.CODE
                    && text.substring(occurrence.getStart(), occurrence.getEnd()).equals(name)) {
                lines.add("used at line " + line(file, occurrence.getStart()) + ", offset " + occurrence.getStart());
            }
            return true;
        });
        return lines;
    }

    /** The root's children in the registered structure view, sorted by the model's sorters. */
    public List<String> structure(PsiFile file) {
        PsiStructureViewFactory factory = single("lang.psiStructureViewFactory", file);
        StructureViewModel model = ((TreeBasedStructureViewBuilder) factory.getStructureViewBuilder(file))
                .createStructureViewModel(null);
        List<TreeElement> children = new ArrayList<>(Arrays.asList(model.getRoot().getChildren()));
        for (Sorter sorter : model.getSorters()) {
            children.sort(sorter.getComparator());
        }
        List<String> lines = new ArrayList<>();
        for (TreeElement child : children) {
            lines.add(child.getPresentation().getPresentableText());
        }
        return lines;
    }

    /**
     * The block tree of the registered formatter: each block's element type, text, indent, and the
     * spacing its parent gives between it and the block before it.
     */
    public List<String> format(PsiFile file) {
        FormattingModelBuilder builder = single("lang.formatter", file);
        // CodeStyleSettings is empty in this stub, unlike the platform's, which holds the user's
        // code style, so formatters get none of those options here.
        Block root = builder.createModel(FormattingContext.create(file, new CodeStyleSettings())).getRootBlock();
        List<String> lines = new ArrayList<>();
        addBlock(root, null, "", lines);
        return lines;
    }

    private static void addBlock(Block block, Spacing spacing, String depth, List<String> lines) {
        // Every block must extend AbstractBlock because the node is read from it, and any other
        // block fails with ClassCastException; the IDE needs no such cast.
        ASTNode node = ((AbstractBlock) block).getNode();
        String text = node.getText().length() > 40 ? node.getText().substring(0, 40) + "..." : node.getText();
        lines.add(depth + node.getElementType() + " " + escape(text) + " indent " + block.getIndent()
                + (spacing != null ? ", spacing " + spacing : ""));
        Block previous = null;
        for (Block child : block.getSubBlocks()) {
            addBlock(child, block.getSpacing(previous, child), depth + "  ", lines);
            previous = child;
        }
    }

    private static String escape(String text) {
        return text.replace("\n", "\\n");
    }

    private static int line(PsiFile file, int offset) {
        return (int) file.getText().substring(0, offset).chars().filter(c -> c == '\n').count() + 1;
    }

    /** The instances registered under the extension name, for the file's language. */
    @SuppressWarnings("unchecked")
    private <T> List<T> extensions(String name, PsiFile file) {
        List<T> result = new ArrayList<>();
        for (Extension extension : myExtensions) {
            // The language ID must match exactly, so an extension registered for "any" or without
            // a language is never picked, although the IDE applies "any" contributors to every
            // language.
            if (extension.name().equals(name) && extension.language().equals(file.getLanguage().getID())) {
                result.add((T) extension.instance());
            }
        }
        return result;
    }

    private <T> T single(String name, PsiFile file) {
        List<T> instances = extensions(name, file);
        if (instances.isEmpty()) {
            throw new IllegalStateException("No " + name + " is registered for " + file.getLanguage().getID());
        }
        return instances.get(0);
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: highlight FILE | complete FILE OFFSET | usages FILE OFFSET | structure FILE | format FILE");
            System.exit(2);
        }
        StandInIde ide = new StandInIde();
        try {
            PsiFile file = ide.open(Path.of(args[1]));
            List<String> lines = switch (args[0]) {
                case "highlight" -> ide.highlight(file);
                case "complete" -> ide.complete(file, Integer.parseInt(args[2]));
                case "usages" -> ide.usages(file, Integer.parseInt(args[2]));
                case "structure" -> ide.structure(file);
                case "format" -> ide.format(file);
                default -> throw new IllegalArgumentException("Unknown command " + args[0]);
            };
            lines.forEach(System.out::println);
        } catch (IllegalArgumentException | IllegalStateException e) {
            System.err.println(e.getMessage());
            System.exit(1);
        }
    }
}
