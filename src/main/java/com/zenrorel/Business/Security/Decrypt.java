/*
 * Background thread that AES-decrypts one whole file into another, using a key derived from a
 * passphrase; start() runs it off the calling thread. run deletes any existing output and reads
 * the entire input into one buffer. It then passes the buffer to AESEncryption.decodeFile and
 * writes the result, printing the stack trace of any exception.
 */
package com.zenrorel.Business.Security;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

public class Decrypt extends Thread {

    String keyPass;
    File file_input, file_output;
    /**
     * Cleared after the first pass, so the outer loop body runs at most once.
     */
    Boolean shouldContinue = true;

    public Decrypt(final String keyPass, final File input, final File output){
        this.keyPass = keyPass;
        this.file_input = input;
        this.file_output = output;
    }

    @Override
    public void run() {
        super.run();

        try {
            while(shouldContinue){

                if(file_output.exists()){
                    file_output.delete();
                }

                FileOutputStream fOut = new FileOutputStream(file_output);
                InputStream stream = new BufferedInputStream(new FileInputStream(file_input));
                if (stream == null){
                    throw new RuntimeException("stream is null");
                }
                stream.close();

                InputStream bis = new FileInputStream(file_input);
                // The buffer is the size of the whole file, cast to int, so one read normally
                // fills it; an empty file gives a zero-length buffer, read returns 0, and the
                // output is left as an empty file.
                byte[] buffer = new byte[(int) file_input.length()];

                long total = 0;
                int bytesRead;

                while ((bytesRead = bis.read(buffer)) > 0) {

                    // The key is derived again from keyPass on each pass of the read loop.
                    byte[] cryptKey = AESEncryption.generateKey(keyPass);
                    byte[] result = AESEncryption.decodeFile(cryptKey, buffer);

                    fOut.write(result);
                    total += bytesRead;
                }

                fOut.close();
                bis.close();
                shouldContinue = false;
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
