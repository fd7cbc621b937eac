package org.syrorio.yjs;

import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.antlr.intellij.adaptor.psi.ANTLRPsiNode;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.syrorio.standin.StandInIde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.syrorio.yjs.psi.YJSTokenTypes.TOKEN_TYPES;

public class YJSPluginTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void exampleContractParsesAndOtherFilesAreRefused() throws Exception {
        StandInIde ide = new StandInIde();
        PsiFile file = ide.open(Path.of("../example/Counter.yjs"));

        assertTrue(PsiTreeUtil.findChildrenOfType(file, PsiErrorElement.class).isEmpty());
        int contracts = 0;
        List<String> functions = new ArrayList<>();
        for (ANTLRPsiNode node : PsiTreeUtil.findChildrenOfType(file, ANTLRPsiNode.class)) {
            String rule = node.getNode().getElementType().toString();
            if (rule.equals("contractDeclar")) {
                contracts++;
            } else if (rule.equals("function")) {
                functions.add(node.getNode().findChildByType(TOKEN_TYPES.get(114)).getText());
            }
        }
        assertEquals(1, contracts);
        assertEquals(List.of("onCreate", "add", "twice"), functions);

        Path notes = folder.newFile("notes.txt").toPath();
        assertThrows(IllegalArgumentException.class, () -> ide.open(notes));
    }
}
