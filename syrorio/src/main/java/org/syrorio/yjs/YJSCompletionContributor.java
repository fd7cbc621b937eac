/*
 * Supplies code completion for YJS files from three providers registered in the constructor:
 * identifiers collected from the PSI tree, annotation names after an "@" leaf, and a fixed keyword
 * list. Identifier collection climbs from the caret to the nearest enclosing function node and
 * gathers that function's parameter and body identifiers. It then walks the tree again from its
 * topmost ancestor. One recursive walk, findVariables, carries an integer state that picks the
 * icon for each identifier it finds. The static builders at the end turn each name into a lookup
 * element.
 */
package org.syrorio.yjs;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.patterns.PlatformPatterns;
import com.intellij.psi.PsiElement;
import com.intellij.util.PlatformIcons;
import com.intellij.util.ProcessingContext;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.syrorio.yjs.parser.JavaScriptLexer;
import org.syrorio.yjs.parser.YJSParser;

import static org.syrorio.yjs.psi.YJSTokenTypes.RULE_TYPES;
import static org.syrorio.yjs.psi.YJSTokenTypes.TOKEN_TYPES;

import org.jetbrains.annotations.NotNull;

public class YJSCompletionContributor extends CompletionContributor {
    public YJSCompletionContributor() {
        // The variable and keyword providers match any element, so after an "@" all three
        // providers add to the same result set.
        extend(
                CompletionType.BASIC,
                PlatformPatterns.psiElement(),
                new AllVariables()
        );

        extend(
                CompletionType.BASIC,
                PlatformPatterns.psiElement().afterLeaf("@"),
                new AnnotatorKeywords()
        );

        extend(
                CompletionType.BASIC,
                PlatformPatterns.psiElement(),
                new AllKeywords()
        );
    }

    private static class AllVariables extends CompletionProvider<CompletionParameters> {
        @Override
        protected void addCompletions(@NotNull CompletionParameters completionParameters,
                                      @NotNull ProcessingContext processingContext,
                                      @NotNull CompletionResultSet result) {

            // 处理自动补全
            List<LookupElement> variables = new ArrayList<>();
            // Starts at the caret's leaf; the loop stops at the innermost enclosing function node,
            // or keeps climbing until it reaches an element with no parent.
            PsiElement root = completionParameters.getPosition();

            // 当前光标位置在一个函数中，先找当前函数的参数
            while (root.getParent() != null &&
                    !root.getNode().getElementType().equals(RULE_TYPES.get(YJSParser.RULE_function))) {
                // get parent element to find function argument
                root = root.getParent();
            }

            // 当当前光标位置在Function Declaration中时
            if (root.getParent() != null) {
                // 找参数列表
                for (PsiElement child = root.getFirstChild(); child != null; child = child.getNextSibling()) {
                    // Only direct children of the function node are checked: identifiers in its
                    // parameter list get state 3, the parameter icon, and those in its body get
                    // state 2, which findVariables maps to the function icon.
                    if (child.getNode().getElementType().equals(RULE_TYPES.get(YJSParser.RULE_formalParameterList))) {
                        // 找到参数列表
                        findVariables(child, variables, 3);
                    } else if (child.getNode().getElementType().equals(RULE_TYPES.get(YJSParser.RULE_functionBody))) {
                        // 找到函数体
                        findVariables(child, variables, 2);
                    }
                }

                // get parent element to find variable
                while (root.getParent() != null) {
                    // Climbs to the topmost ancestor so the next walk covers the whole tree; that
                    // walk skips every parameter list and function body, so other functions'
                    // parameters and locals are not offered and this function's entries are not
                    // added again.
                    root = root.getParent();
                }
                // 从根节点开始深度遍历
                findVariables(root, variables, 0);
            } else {
                // No enclosing function was found and root is already the topmost element, so only
                // the tree-wide walk runs.
                findVariables(root, variables, 0);
            }
            // The caret token holds the placeholder that completion inserts, so its text is no name.
            String placeholder = completionParameters.getPosition().getText();
            variables.removeIf(variable -> variable.getLookupString().equals(placeholder));
            // Each ID token found yields its own entry, so a name that is declared or used several
            // times appears once per occurrence.
            result.addAllElements(variables);
        }

        // 使用dfs将当前变量解析树，也即是AST中的id全加入result中
        @SuppressWarnings("checkstyle:EmptyBlock")
        private void findVariables(PsiElement element,
                                   List<LookupElement> results,
                                   int state) {
            if (element == null) {
                return;
            }

            // Visits direct children left to right and recurses into composite nodes; state is 0
            // for the tree-wide walk, 1 under an iteration statement, 2 under a function or
            // function body, and 3 under a parameter list.
            PsiElement child = element.getFirstChild();
            while (child != null) {
                // Parameter lists and function bodies met during a walk are skipped, not entered;
                // their identifiers are read only through the explicit calls in addCompletions for
                // the caret's enclosing function.
                if (child.getNode().getElementType().equals(RULE_TYPES.get(YJSParser.RULE_formalParameterList))) {
                    child = child.getNextSibling();
                    continue;
                } else if (child.getNode().getElementType().equals(RULE_TYPES.get(YJSParser.RULE_functionBody))) {
                    child = child.getNextSibling();
                    continue;
                } else if (child.getNode().getElementType().equals(TOKEN_TYPES.get(JavaScriptLexer.ID))) {
                    // find id
                    switch (state) {
                        // Example: in for (var i = 0; i < n; i++) the walk enters the iteration
                        // statement with state 1, so i and n get the variable icon; a top-level
                        // function f(a) {} is entered with state 2, so f gets the function icon
                        // while a is skipped.
                        case 1:
                            results.add(lookupElementWithVariableIcon(child.getText()));
                            break;
                        case 2:
                            results.add(lookupElementWithFunctionIcon(child.getText()));
                            break;
                        case 3:
                            results.add(lookupElementWithParameterIcon(child.getText()));
                            break;
                        default:
                            results.add(lookupElementWithNone(child.getText()));
                            break;
                    }
                } else if (child.getNode().getElementType().equals(RULE_TYPES.get(YJSParser.RULE_iterationStatement))) {
                    // find variable
                    findVariables(child, results, 1);
                } else if (child.getNode().getElementType().equals(RULE_TYPES.get(YJSParser.RULE_function))) {
                    // find function
                    findVariables(child, results, 2);
                } else if (child.getNode().getElementType().equals(RULE_TYPES.get(YJSParser.RULE_formalParameterList))) {
                    // find functionFormalParams
                    findVariables(child, results, 3);
                } else {
                    // Any other node, such as a statement or expression, passes the current state
                    // down unchanged, so a loop inside a function body still switches its
                    // identifiers to state 1.
                    findVariables(child, results, state);
                }
                child = child.getNextSibling();
            }
        }
    }

    private static class AnnotatorKeywords extends CompletionProvider<CompletionParameters> {
        /**
         * Built once when the class loads and shared by every completion call; the Permission
         * entry inserts its empty quoted argument as part of the completed text.
         */
        private static final List<LookupElement> ANNOTATOR_KEYWORD =
                Stream.of(
                        "Permission(\"\")",
                        "ArgSchema",
                        "Confidential",
                        "HomomorphicDecrypt",
                        "HomomorphicEncrypt",
                        "Mask",
                        "MockTemplate",
                        "ObjToJson",
                        "ReadMe")
                        .map(YJSCompletionContributor::lookupElementWithAnnotatorIcon)
                        .collect(Collectors.toList());

        @Override
        protected void addCompletions(@NotNull CompletionParameters completionParameters,
                                      @NotNull ProcessingContext processingContext,
                                      @NotNull CompletionResultSet result) {
            result.addAllElements(ANNOTATOR_KEYWORD);
        }
    }

    private static class AllKeywords extends CompletionProvider<CompletionParameters> {
        /**
         * These keywords get no icon and are offered at every caret position, because this
         * provider is registered for any element with no further pattern.
         */
        private static final List<LookupElement> ALL_KEYWORD =
                Stream.of(
                        "null",
                        "true",
                        "false",
                        "break",
                        "instanceof",
                        "typeof",
                        "if",
                        "else",
                        "for",
                        "continue",
                        "switch",
                        "case",
                        "default",
                        "while",
                        "do",
                        "new",
                        "var",
                        "global",
                        "local",
                        "const",
                        "try",
                        "catch",
                        "finally",
                        "throw",
                        "return",
                        "void",
                        "debugger",
                        "function",
                        "this",
                        "with",
                        "delete",
                        "in",
                        "event",
                        "AT_LEAST_ONCE",
                        "AT_MOST_ONCE",
                        "ONLY_ONCE",
                        "view",
                        "class",
                        "enum",
                        "extends",
                        "super",
                        "export",
                        "import",
                        "contract",
                        "module",
                        "oracle")
                        .map(YJSCompletionContributor::lookupElementWithNone)
                        .collect(Collectors.toList());

        @Override
        protected void addCompletions(@NotNull CompletionParameters completionParameters,
                                      @NotNull ProcessingContext processingContext,
                                      @NotNull CompletionResultSet result) {
            result.addAllElements(ALL_KEYWORD);
        }
    }

    /**
     * Used for the keyword list and for identifiers found while the walk is in state 0.
     */
    private static LookupElement lookupElementWithNone(String keyword) {
        return LookupElementBuilder.create(keyword);
    }

    private static LookupElement lookupElementWithParameterIcon(String keyword) {
        return LookupElementBuilder.create(keyword).withIcon(PlatformIcons.PARAMETER_ICON);
    }

    private static LookupElement lookupElementWithVariableIcon(String keyword) {
        return LookupElementBuilder.create(keyword).withIcon(PlatformIcons.VARIABLE_ICON);
    }

    private static LookupElement lookupElementWithFunctionIcon(String keyword) {
        return LookupElementBuilder.create(keyword).withIcon(PlatformIcons.FUNCTION_ICON);
    }

    private static LookupElement lookupElementWithAnnotatorIcon(String keyword) {
        return LookupElementBuilder.create(keyword).withIcon(PlatformIcons.ANNOTATION_TYPE_ICON);
    }
}
