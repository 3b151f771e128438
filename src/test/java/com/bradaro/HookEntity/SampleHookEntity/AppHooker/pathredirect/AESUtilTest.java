/*
 * Checks that file encryption and file decryption both report a source file that does not exist by
 * throwing IllegalStateException, rather than returning quietly.
 */
package com.bradaro.HookEntity.SampleHookEntity.AppHooker.pathredirect;

import static org.junit.Assert.assertThrows;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

public class AESUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aFileThatCannotBeEncryptedOrDecryptedIsReportedToTheCaller() {
        String missing = new File(tmp.getRoot(), "missing").getPath();
        String target = new File(tmp.getRoot(), "out").getPath();
        // The source path names a file that was never created inside the fresh temp folder.
        assertThrows(IllegalStateException.class, () -> AESUtil.aesEncryptFile(missing, target, "0123456789abcdef"));
        assertThrows(IllegalStateException.class, () -> AESUtil.aesDecryptFileForInput(missing, target, "0123456789abcdef"));
    }
}
