/*
 * Tells the platform how to parse YJS files. An ANTLR JavaScriptLexer and a YJSParser, wrapped by
 * the ANTLR adaptor, turn text into tokens and a tree rooted at FILE. The token sets say which
 * lexer token types count as whitespace, comments and string literals. Each inner node becomes an
 * ANTLRPsiNode, and the file becomes a YJSPSIFileRoot.
 */
package org.syrorio.yjs;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;

import org.antlr.intellij.adaptor.lexer.ANTLRLexerAdaptor;
import org.antlr.intellij.adaptor.parser.ANTLRParserAdaptor;
import org.antlr.intellij.adaptor.psi.ANTLRPsiNode;
import org.antlr.v4.runtime.Parser;
import org.antlr.v4.runtime.tree.ParseTree;
import org.syrorio.yjs.parser.JavaScriptLexer;
import org.syrorio.yjs.parser.YJSParser;
import org.syrorio.yjs.psi.YJSPSIFileRoot;
import org.jetbrains.annotations.NotNull;

import static org.syrorio.yjs.psi.YJSTokenTypes.TOKEN_TYPES;

public class YJSParserDefinition implements ParserDefinition {
    public static final IFileElementType FILE = new IFileElementType(YJSLanguage.INSTANCE);

    /**
     * Line terminators are listed next to spaces, so both are treated as whitespace between
     * tokens.
     */
    private static final TokenSet WHITESPACE = TokenSet.create(TOKEN_TYPES.get(JavaScriptLexer.WhiteSpaces),
            TOKEN_TYPES.get(JavaScriptLexer.LineTerminator));
    private static final TokenSet COMMENTS = TokenSet.create(TOKEN_TYPES.get(JavaScriptLexer.MultiLineComment),
            TOKEN_TYPES.get(JavaScriptLexer.SingleLineComment), TOKEN_TYPES.get(JavaScriptLexer.HtmlComment),
            TOKEN_TYPES.get(JavaScriptLexer.CDataComment));
    private static final TokenSet STRING = TokenSet.create(TOKEN_TYPES.get(JavaScriptLexer.StringLiteral));

    @NotNull
    @Override
    public Lexer createLexer(Project project) {
        // The ANTLR lexer is built without input; the adaptor gives it the text each time it
        // starts lexing.
        return new ANTLRLexerAdaptor(YJSLanguage.INSTANCE, new JavaScriptLexer(null));
    }

    @NotNull
    @Override
    public PsiParser createParser(Project project) {
        return new ANTLRParserAdaptor(YJSLanguage.INSTANCE, new YJSParser(null)) {
            @Override
            protected ParseTree parse(Parser parser, IElementType root) {
                // Parsing always starts from the grammar's script rule; the root element type
                // passed in is not used.
                return ((YJSParser) parser).script();
            }
        };
    }

    @NotNull
    @Override
    public IFileElementType getFileNodeType() {
        return FILE;
    }

    @NotNull
    @Override
    public TokenSet getWhitespaceTokens() {
        return WHITESPACE;
    }

    @NotNull
    @Override
    public TokenSet getCommentTokens() {
        return COMMENTS;
    }

    @NotNull
    @Override
    public TokenSet getStringLiteralElements() {
        return STRING;
    }

    @NotNull
    @Override
    public PsiElement createElement(ASTNode node) {
        // Every node gets the same generic PSI class, whatever its rule or token type.
        return new ANTLRPsiNode(node);
    }

    @NotNull
    @Override
    public PsiFile createFile(@NotNull FileViewProvider viewProvider) {
        return new YJSPSIFileRoot(viewProvider);
    }
}
