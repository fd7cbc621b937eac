/* Stand-in for the IntelliJ Platform API, which no registry here serves: called members only. */
package com.intellij.lang.cacheBuilder;

import com.intellij.lexer.Lexer;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.util.Processor;

import org.jetbrains.annotations.NotNull;

/**
 * Lexes the text: an identifier token is one code word; comment and literal tokens are split into
 * their words.
 */
public class DefaultWordsScanner implements WordsScanner {
    private final Lexer myLexer;
    private final TokenSet myIdentifierTokenSet;
    private final TokenSet myCommentTokenSet;
    private final TokenSet myLiteralTokenSet;

    public DefaultWordsScanner(@NotNull Lexer lexer, @NotNull TokenSet identifierTokenSet,
                               @NotNull TokenSet commentTokenSet, @NotNull TokenSet literalTokenSet) {
        myLexer = lexer;
        myIdentifierTokenSet = identifierTokenSet;
        myCommentTokenSet = commentTokenSet;
        myLiteralTokenSet = literalTokenSet;
    }

    @Override
    public void processWords(@NotNull CharSequence fileText, @NotNull Processor<? super WordOccurrence> processor) {
        myLexer.start(fileText);
        for (IElementType type; (type = myLexer.getTokenType()) != null; myLexer.advance()) {
            int start = myLexer.getTokenStart();
            int end = myLexer.getTokenEnd();
            boolean goOn = true;
            if (myIdentifierTokenSet.contains(type)) {
                // Each word gets a new occurrence here, while the IntelliJ scanner refills one
                // shared occurrence, so a processor there must copy any word it keeps after its
                // call returns.
                goOn = processor.process(new WordOccurrence(fileText, start, end, WordOccurrence.Kind.CODE));
            } else if (myCommentTokenSet.contains(type)) {
                goOn = processWordsIn(fileText, start, end, WordOccurrence.Kind.COMMENTS, processor);
            } else if (myLiteralTokenSet.contains(type)) {
                goOn = processWordsIn(fileText, start, end, WordOccurrence.Kind.LITERALS, processor);
            }
            if (!goOn) {
                return;
            }
        }
    }

    private static boolean processWordsIn(CharSequence text, int start, int end, WordOccurrence.Kind kind,
                                          Processor<? super WordOccurrence> processor) {
        int wordStart = -1;
        for (int i = start; i <= end; i++) {
            boolean inWord = i < end && Character.isJavaIdentifierPart(text.charAt(i));
            if (inWord && wordStart < 0) {
                wordStart = i;
            } else if (!inWord && wordStart >= 0) {
                if (!processor.process(new WordOccurrence(text, wordStart, i, kind))) {
                    return false;
                }
                wordStart = -1;
            }
        }
        return true;
    }
}
