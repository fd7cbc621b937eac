/*
 * Offers code completion for the YJS language in the IDE by registering five providers, each tied
 * to a pattern on the leaf just before the caret. After "@" only annotation names are offered.
 * After "." the name before the dot picks a fixed list of method names, while the identifier and
 * keyword providers also run. Elsewhere the keyword list, a list of global object names and
 * identifiers gathered from the PSI tree are offered, the identifiers coming first from the
 * caret's enclosing function and then from the whole file. Each item gets an icon and a priority
 * from the factory methods at the end, which rank method and annotation names above local names
 * and keywords.
 */
package org.syrorio.yjs;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.completion.PrioritizedLookupElement;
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

import org.jetbrains.annotations.NotNull;
import org.syrorio.yjs.parser.JavaScriptLexer;
import org.syrorio.yjs.parser.YJSParser;

import static org.syrorio.yjs.psi.YJSTokenTypes.RULE_TYPES;
import static org.syrorio.yjs.psi.YJSTokenTypes.TOKEN_TYPES;

/**
 * The providers keep no per-call state; each keyword provider holds a static list that is built
 * once and handed out on every call.
 */
public class YJSCompletionContributor extends CompletionContributor {


    /**
     * The patterns overlap: a caret after "." matches the variables, util-method and keyword
     * providers at once, and only the global-name provider excludes that case, so the result set
     * gets all their items together.
     */
    public YJSCompletionContributor() {
        // variables
        extend(
                CompletionType.BASIC,
                PlatformPatterns.psiElement().andNot(PlatformPatterns.psiElement().afterLeaf("@")),
                new AllVariables()
        );

        // keywords for annotators
        extend(
                CompletionType.BASIC,
                PlatformPatterns.psiElement().afterLeaf("@"),
                new AnnotatorKeywords()
        );

        // keywords for YJSUtil classes
        extend(
                CompletionType.BASIC,
                PlatformPatterns.psiElement().afterLeaf("."),
                new UtilMethodKeywords()
        );

        // all keywords
        extend(
                CompletionType.BASIC,
                PlatformPatterns.psiElement().andNot(PlatformPatterns.psiElement().afterLeaf("@")),
                new AllKeywords()
        );

        // global
        extend(
                CompletionType.BASIC,
                PlatformPatterns.psiElement().andNot(PlatformPatterns.psiElement().afterLeaf("@")).andNot(PlatformPatterns.psiElement().afterLeaf(".")),
                new GlobalKeywords()
        );
    }

    /**
     * Collects identifier names from the caret's enclosing function and from the whole file, and
     * tags each with a state that sets its icon and priority.
     */
    private static class AllVariables extends CompletionProvider<CompletionParameters> {
        @Override
        protected void addCompletions(@NotNull CompletionParameters completionParameters, @NotNull ProcessingContext processingContext, @NotNull CompletionResultSet result) {
            List<LookupElement> variables = new ArrayList<>();

            // The climb stops at the nearest ancestor of the function rule; if there is none it
            // ends at the file root, whose null parent makes the check below fail and skips the
            // local pass.
            PsiElement root = completionParameters.getPosition();
            //Find parent PsiElement having a funcBlock in it (RULE: 40)
            while (root.getParent() != null && !root.getNode().getElementType().equals(RULE_TYPES.get(YJSParser.RULE_function))) {
                root = root.getParent();
            }

            // find local variables
            //   parameters (RULE: 45), variable declaration (RULE: 48), for in (RULE: 20)
            if (root.getParent() != null) { // not global
                // Only direct children of the function node are checked: its parameter list yields
                // state 3 items and its body yields state 2 items. Because findVariables starts on
                // the children of these nodes, its rule that skips parameter lists and bodies does
                // not drop them at this level.
                PsiElement childPsi = root.getFirstChild();
                while (childPsi != null) {
                    if (childPsi.getNode().getElementType().equals(RULE_TYPES.get(YJSParser.RULE_formalParameterList))) {
                        findVariables(childPsi, variables, 3); // add parameter
                    } else if (childPsi.getNode().getElementType().equals(RULE_TYPES.get(YJSParser.RULE_functionBody))) {
                        findVariables(childPsi, variables, 2); // add declaration
                    }
                    childPsi = childPsi.getNextSibling();
                }
            }

            // find global variables from the file root
            while (root.getParent() != null) {
                root = root.getParent();
            }
            // The file-wide walk starts in state 0 and skips every parameter list and function
            // body it meets, so names local to any function come only from the enclosing-function
            // pass above. A function's own name is still reached here in state 2, and identifiers
            // inside a top-level loop in state 1.
            findVariables(root, variables, 0);

            // The caret token holds the placeholder that completion inserts, so its text is no name.
            String placeholder = completionParameters.getPosition().getText();
            // removeIf drops every entry with that text, so if the placeholder was collected more
            // than once, no copy survives.
            variables.removeIf(variable -> variable.getLookupString().equals(placeholder));

            // Each identifier token adds its own element, so a name that is used three times
            // appears three times in this list.
            result.addAllElements(variables);
        }

        /**
         * @param state 0 - default
         *              1 - declared in a for-in loop
         *              2 - async function or function declaration
         *              3 - function parameter
         */
        private void findVariables(PsiElement root, List<LookupElement> results, int state) {
            // Recursive depth-first walk that adds every identifier token (TOKEN_TYPES 114) it
            // reaches. State is handed down to descendants until a rule 20 or 40 node resets it.
            if (root != null) {
                // Siblings are visited in order and the branches below are tested top to bottom,
                // so the first matching element type decides what happens to a child and its
                // subtree.
                PsiElement childPsi = root.getFirstChild();
                while (childPsi != null) {
                    // A parameter list or function body met anywhere in this walk is skipped
                    // whole, identifiers included; this keeps the file-wide pass from collecting
                    // names local to functions.
                    if (childPsi.getNode().getElementType().equals(RULE_TYPES.get(YJSParser.RULE_formalParameterList))) {
                        // skip function parameter
                        childPsi = childPsi.getNextSibling();
                        // The sibling must be advanced before continue, because continue jumps
                        // past the advance at the bottom of the loop; without it the loop would
                        // revisit the same node forever.
                        continue;
                    } else if (childPsi.getNode().getElementType().equals(RULE_TYPES.get(YJSParser.RULE_functionBody))) {
                        // skip declarationStatement
                        childPsi = childPsi.getNextSibling();
                        continue;
                    } else if (childPsi.getNode().getElementType().equals(TOKEN_TYPES.get(JavaScriptLexer.ID))) {
                        // Identifier
                        switch (state) {
                            case 1:
                                // Every identifier token is collected, not only declared names.
                                // State 1 gives the variable icon at priority 3, state 2 the
                                // function icon at priority 1, state 3 the parameter icon at
                                // priority 2, and anything else no icon at priority 0. So an
                                // identifier inside a loop in the enclosing body ranks above one
                                // elsewhere in that body.
                                results.add(lookupElementWithVariableIcon(childPsi.getText()));
                                break;
                            case 2:
                                results.add(lookupElementWithFunctionIcon(childPsi.getText()));
                                break;
                            case 3:
                                results.add(lookupElementWithParameterIcon(childPsi.getText()));
                                break;
                            default:
                                results.add(lookupElementWithNone(childPsi.getText()));
                                break;
                        }
                    } else if (childPsi.getNode().getElementType().equals(RULE_TYPES.get(YJSParser.RULE_iterationStatement))) {
                        // forInStatement
                        findVariables(childPsi, results, 1);
                    } else if (childPsi.getNode().getElementType().equals(RULE_TYPES.get(YJSParser.RULE_function))) {
                        // async and func declaration,
                        findVariables(childPsi, results, 2);
                    } else if (childPsi.getNode().getElementType().equals(RULE_TYPES.get(YJSParser.RULE_formalParameterList))) {
                        // parameters
                        findVariables(childPsi, results, 3);
                    } else {
                        // Any other node passes its current state down unchanged, so the nearest
                        // loop or function ancestor sets the state for all identifiers below it;
                        // for example, each identifier inside any iteration statement is tagged 1
                        // even if it is only read there.
                        findVariables(childPsi, results, state);
                    }
                    childPsi = childPsi.getNextSibling();
                }
            }
        }
    }


    /**
     * Offers a fixed set of annotation names after "@", each with the annotation icon and priority
     * 998.
     */
    private static class AnnotatorKeywords extends CompletionProvider<CompletionParameters> {
        private static final List<LookupElement> ANNOTATOR_KEYWORD;

        static {
            // The Permission entry carries its parentheses and an empty pair of quotes as part of
            // its text, so accepting it inserts all of that, while the others insert the bare
            // name.
            String[] rawAnnotators = new String[]{
                    "Permission(\"\")", "ArgSchema", "Confidential", "HomomorphicDecrypt", "HomomorphicEncrypt", "Mask", "MockTemplate", "ObjToJson", "ReadMe", "Description"
            };

            // Built once when the class loads; every completion call adds the same element
            // instances.
            ANNOTATOR_KEYWORD = Stream.of(rawAnnotators)
                    .map(YJSCompletionContributor::lookupElementWithAnnotatorIcon)
                    .collect(Collectors.toList());
        }

        @Override
        protected void addCompletions(@NotNull CompletionParameters completionParameters, @NotNull ProcessingContext processingContext, @NotNull CompletionResultSet result) {
            result.addAllElements(ANNOTATOR_KEYWORD);
        }
    }

    /**
     * Offers method names after "." when the text before the dot is one of the known util names;
     * every list uses the method icon at priority 999, the highest used here.
     */
    private static class UtilMethodKeywords extends CompletionProvider<CompletionParameters> {


        /**
         * One list per util name, chosen by the switch in addCompletions; a name can repeat across
         * lists, as createClient() does for DOIP and IRP.
         */
        private static final List<LookupElement>
                AES_METHOD_KEYWORD,
                ASYNC_METHOD_KEYWORD,
                SyroRioTimeSeriesDB_METHOD_KEYWORD,
                CLUSTER_METHOD_KEYWORD,
                CM_METHOD_KEYWORD,
                DOIP_METHOD_KEYWORD,
                DOM_METHOD_KEYWORD,
                EMAIL_METHOD_KEYWORD,
                FILE_METHOD_KEYWORD,
                HTTP_METHOD_KEYWORD,
                IRP_METHOD_KEYWORD,
                Ledger_METHOD_KEYWORD,
                MongoDB_METHOD_KEYWORD,
                MultiTagIndexDB_METHOD_KEYWORD,
                RocksDB_KEYWORD,
                SM2_KEYWORD,
                SQL_KEYWORD;

        static {
            // Each entry includes its parentheses, so the inserted text is a call with empty
            // arguments; getMember(0) in the cluster list even inserts an argument.
            String[] rawAES = new String[]{
                    "encrypt()", "decrypt()", "generateKey()"
            };
            AES_METHOD_KEYWORD = Stream.of(rawAES)
                    .map(YJSCompletionContributor::lookupElementWithMethodIcon)
                    .collect(Collectors.toList());

            String[] rawAsync = new String[]{
                    "sleep()", "postFunction()", "setTimeOut()", "setInterval()",
                    "executeContractAsyncWithoutSig()", "executeContractAsync()"
            };
            ASYNC_METHOD_KEYWORD = Stream.of(rawAsync)
                    .map(YJSCompletionContributor::lookupElementWithMethodIcon)
                    .collect(Collectors.toList());

            String[] rawSyroRioTimeSeriesDB = new String[]{
                    "getConnection()"
            };
            SyroRioTimeSeriesDB_METHOD_KEYWORD = Stream.of(rawSyroRioTimeSeriesDB)
                    .map(YJSCompletionContributor::lookupElementWithMethodIcon)
                    .collect(Collectors.toList());

            String[] rawCluster = new String[]{
                    "getShardingID()", "getMembers()", "getMember(0)", "getMembersSize()", "getCurrentNodeID()", "isCluster()"
            };
            CLUSTER_METHOD_KEYWORD = Stream.of(rawCluster)
                    .map(YJSCompletionContributor::lookupElementWithMethodIcon)
                    .collect(Collectors.toList());

            String[] rawCM = new String[]{
                    "getTimesOfExecution()"
            };
            CM_METHOD_KEYWORD = Stream.of(rawCM)
                    .map(YJSCompletionContributor::lookupElementWithMethodIcon)
                    .collect(Collectors.toList());

            String[] rawDOIP = new String[]{
                    "createClient()", "reconnect()", "syncGetMessage()", "convertDoipMsgToString()", "hello()", "retrieve()", "call()", "create()", "delete()", "listOperation()", "createIrpClient()"
            };
            DOIP_METHOD_KEYWORD = Stream.of(rawDOIP)
                    .map(YJSCompletionContributor::lookupElementWithMethodIcon)
                    .collect(Collectors.toList());

            String[] rawDOM = new String[]{
                    "parse()"
            };
            DOM_METHOD_KEYWORD = Stream.of(rawDOM)
                    .map(YJSCompletionContributor::lookupElementWithMethodIcon)
                    .collect(Collectors.toList());

            String[] rawEmail = new String[]{
                    "sendEmail()"
            };
            EMAIL_METHOD_KEYWORD = Stream.of(rawEmail)
                    .map(YJSCompletionContributor::lookupElementWithMethodIcon)
                    .collect(Collectors.toList());

            String[] rawFile = new String[]{
                    "getInternalFile()", "getContent()", "copyTo()", "openAsPrinter()"
            };
            FILE_METHOD_KEYWORD = Stream.of(rawFile)
                    .map(YJSCompletionContributor::lookupElementWithMethodIcon)
                    .collect(Collectors.toList());

            String[] rawHttp = new String[]{
                    "request()", "encodeURI()", "decodeURI()", "get()", "post()", "getHttpClient()", "postTask()", "createAPIGate()"
            };
            HTTP_METHOD_KEYWORD = Stream.of(rawHttp)
                    .map(YJSCompletionContributor::lookupElementWithMethodIcon)
                    .collect(Collectors.toList());

            String[] rawIRP = new String[]{
                    "createClient()", "resolve()", "register()"
            };
            IRP_METHOD_KEYWORD = Stream.of(rawIRP)
                    .map(YJSCompletionContributor::lookupElementWithMethodIcon)
                    .collect(Collectors.toList());

            String[] rawLedger = new String[]{
                    "getLedgerParams()", "getDefaultClient()", "getClient()", "queryByHash()", "sendTransaction()"
            };
            Ledger_METHOD_KEYWORD = Stream.of(rawLedger)
                    .map(YJSCompletionContributor::lookupElementWithMethodIcon)
                    .collect(Collectors.toList());

            String[] rawMongoDB = new String[]{
                    "connect()"
            };
            MongoDB_METHOD_KEYWORD = Stream.of(rawMongoDB)
                    .map(YJSCompletionContributor::lookupElementWithMethodIcon)
                    .collect(Collectors.toList());

            String[] rawMultiTagIndexDB = new String[]{
                    "loadDB()", "close()", "get()", "size()", "put()", "getTags()", "getAllTags()", "getSize()", "queryOffset()", "queryByOffset()", "queryInInterval()"
            };
            MultiTagIndexDB_METHOD_KEYWORD = Stream.of(rawMultiTagIndexDB)
                    .map(YJSCompletionContributor::lookupElementWithMethodIcon)
                    .collect(Collectors.toList());

            String[] rawRocksDB = new String[]{
                    "tryLoad()", "loadDB()", "close()", "get()", "estimateKeySize()", "put()", "delete()", "newIterator()", "getNext()", "clean()"
            };
            RocksDB_KEYWORD = Stream.of(rawRocksDB)
                    .map(YJSCompletionContributor::lookupElementWithMethodIcon)
                    .collect(Collectors.toList());

            String[] rawSM2 = new String[]{
                    "generateKeyPair()", "sign()", "verify()", "encrypt()", "decrypt()"
            };
            SM2_KEYWORD = Stream.of(rawSM2)
                    .map(YJSCompletionContributor::lookupElementWithMethodIcon)
                    .collect(Collectors.toList());

            String[] rawSQL = new String[]{
                    "initDriver()", "getConnection()"
            };
            SQL_KEYWORD = Stream.of(rawSQL)
                    .map(YJSCompletionContributor::lookupElementWithMethodIcon)
                    .collect(Collectors.toList());
        }

        @Override
        protected void addCompletions(@NotNull CompletionParameters completionParameters, @NotNull ProcessingContext processingContext, @NotNull CompletionResultSet result) {
            PsiElement root = completionParameters.getPosition();
            // The receiver name is read from the second sibling before the caret's parent, which
            // expects the shape name, dot, member; each link is null-checked, so a caret with too
            // few preceding siblings adds nothing.
            if (root.getParent() != null && root.getParent().getPrevSibling() != null && root.getParent().getPrevSibling().getPrevSibling() != null) {
                String utilName = root.getParent().getPrevSibling().getPrevSibling().getText();
                // The whole sibling text must equal a case exactly, so a longer expression before
                // the dot or an unlisted name falls through, with no default, and adds nothing.
                // For example, AESUtil.enc adds encrypt(), decrypt() and generateKey(), which the
                // result set then narrows by the typed prefix.
                switch (utilName) {
                    case "AESUtil":
                        result.addAllElements(AES_METHOD_KEYWORD);
                        break;
                    case "AsyncUtil":
                        result.addAllElements(ASYNC_METHOD_KEYWORD);
                        break;
                    case "SyroRioTimeSeriesDBUtil":
                        result.addAllElements(SyroRioTimeSeriesDB_METHOD_KEYWORD);
                        break;
                    case "ClusterUtil":
                        result.addAllElements(CLUSTER_METHOD_KEYWORD);
                        break;
                    case "CMUtil":
                        result.addAllElements(CM_METHOD_KEYWORD);
                        break;
                    case "DOIPUtil":
                        result.addAllElements(DOIP_METHOD_KEYWORD);
                        break;
                    case "DOMUtil":
                        result.addAllElements(DOM_METHOD_KEYWORD);
                        break;
                    case "EmailUtil":
                        result.addAllElements(EMAIL_METHOD_KEYWORD);
                        break;
                    case "FileUtil":
                        result.addAllElements(FILE_METHOD_KEYWORD);
                        break;
                    case "HttpUtil":
                        result.addAllElements(HTTP_METHOD_KEYWORD);
                        break;
                    case "IRPUtil":
                        result.addAllElements(IRP_METHOD_KEYWORD);
                        break;
                    case "LedgerUtil":
                        result.addAllElements(Ledger_METHOD_KEYWORD);
                        break;
                    case "MongoDBUtil":
                        result.addAllElements(MongoDB_METHOD_KEYWORD);
                        break;
                    case "MultiTagIndexDBUtil":
                        result.addAllElements(MultiTagIndexDB_METHOD_KEYWORD);
                        break;
                    case "RocksDBUtil":
                        result.addAllElements(RocksDB_KEYWORD);
                        break;
                    case "SM2Util":
                        result.addAllElements(SM2_KEYWORD);
                        break;
                    case "SQLUtil":
                        result.addAllElements(SQL_KEYWORD);
                        break;
                }
            }
        }

    }

    /**
     * Offers Global and the util names wherever neither "@" nor "." precedes the caret, with the
     * variable icon at priority 3; apart from Global these are the names that UtilMethodKeywords
     * matches, so choosing one and typing "." leads to its method list.
     */
    private static class GlobalKeywords extends CompletionProvider<CompletionParameters> {
        private static final List<LookupElement> GLOBAL_KEYWORD;

        static {
            String[] globalWords = new String[]{
                    "Global", "AESUtil", "AsyncUtil", "SyroRioTimeSeriesDBUtil", "ClusterUtil", "CMUtil", "DOIPUtil", "DOMUtil", "EmailUtil", "FileUtil", "HttpUtil", "IRPUtil", "LedgerUtil", "MongoDBUtil", "MultiTagIndexDBUtil", "RocksDBUtil", "SM2Util", "SQLUtil"
            };
            GLOBAL_KEYWORD = Stream.of(globalWords)
                    .map(YJSCompletionContributor::lookupElementWithVariableIcon)
                    .collect(Collectors.toList());
        }

        @Override
        protected void addCompletions(@NotNull CompletionParameters completionParameters, @NotNull ProcessingContext processingContext, @NotNull CompletionResultSet result) {
            result.addAllElements(GLOBAL_KEYWORD);
        }
    }

    /**
     * Offers language keywords with no icon at priority 0 wherever "@" does not precede the caret,
     * including right after ".".
     */
    private static class AllKeywords extends CompletionProvider<CompletionParameters> {
        private static final List<LookupElement> ALL_KEYWORD;

        static {
            // Besides common JavaScript words the list holds contract, module, oracle, doipmodule,
            // event, view and three upper-case constants, all inserted as plain text.
            String[] rawAllKeywords = new String[]{
                    "null", "true", "false", "break", "instanceof", "typeof", "if", "else", "for", "continue", "switch", "case", "default", "while", "do", "new", "var", "global", "local", "const", "try", "catch", "finally", "throw", "return", "void", "debugger", "function", "this", "with", "delete", "in", "event", "AT_LEAST_ONCE", "AT_MOST_ONCE", "ONLY_ONCE", "view", "class", "enum", "extends", "super", "export", "import",
                    "contract", "module", "oracle", "doipmodule"
            };
            ALL_KEYWORD = Stream.of(rawAllKeywords)
                    .map(YJSCompletionContributor::lookupElementWithNone)
                    .collect(Collectors.toList());
        }

        @Override
        protected void addCompletions(@NotNull CompletionParameters completionParameters, @NotNull ProcessingContext processingContext, @NotNull CompletionResultSet result) {
            result.addAllElements(ALL_KEYWORD);
        }
    }

    /**
     * The platform ranks higher priorities first, so across these factories the order runs method
     * 999, annotation 998, variable 3, parameter 2, function 1 and plain 0; this one places
     * keywords and state 0 identifiers last.
     */
    private static LookupElement lookupElementWithNone(String t) {
        LookupElement l = LookupElementBuilder.create(t);
        l = PrioritizedLookupElement.withPriority(l, 0.0);
        return l;
    }

    /**
     * Used for state 3 names from the enclosing function's parameter list; priority 2 puts them
     * below state 1 names and above body names.
     */
    private static LookupElement lookupElementWithParameterIcon(String t) {
        LookupElement l = LookupElementBuilder.create(t).withIcon(PlatformIcons.PARAMETER_ICON);
        l = PrioritizedLookupElement.withPriority(l, 2);
        return l;
    }

    /**
     * Used both for state 1 identifiers and for the global util names, so those share priority 3
     * and outrank parameters.
     */
    private static LookupElement lookupElementWithVariableIcon(String t) {
        LookupElement l = LookupElementBuilder.create(t).withIcon(PlatformIcons.VARIABLE_ICON);
        l = PrioritizedLookupElement.withPriority(l, 3);
        return l;
    }

    /**
     * Used for state 2 names, those from the enclosing function body and function names; priority
     * 1 puts them below parameters and variables but above keywords.
     */
    private static LookupElement lookupElementWithFunctionIcon(String t) {
        LookupElement l = LookupElementBuilder.create(t).withIcon(PlatformIcons.FUNCTION_ICON);
        l = PrioritizedLookupElement.withPriority(l, 1);
        return l;
    }

    /**
     * Priority 999 puts util method names above every other item, including the identifiers and
     * keywords that the other providers also add after a ".".
     */
    private static LookupElement lookupElementWithMethodIcon(String t) {
        LookupElement l = LookupElementBuilder.create(t).withIcon(PlatformIcons.METHOD_ICON);
        l = PrioritizedLookupElement.withPriority(l, 999);
        return l;
    }

    /**
     * Priority 998 is used only by annotation names, which only the "@" pattern offers, since
     * every other provider is either excluded after "@" or needs a ".".
     */
    private static LookupElement lookupElementWithAnnotatorIcon(String t) {
        LookupElement l = LookupElementBuilder.create(t).withIcon(PlatformIcons.ANNOTATION_TYPE_ICON);
        l = PrioritizedLookupElement.withPriority(l, 998);
        return l;
    }
}
