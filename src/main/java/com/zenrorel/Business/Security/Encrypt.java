/*
 * Background thread that AES-encrypts one file into another with a key derived from keyPass; call
 * start() to run it. run replaces any existing output file and reads the whole input into a single
 * buffer. It encrypts the buffer through AESEncryption.encodeFile and writes the ciphertext.
 * Failures are printed and also written to Logger.
 */
package com.zenrorel.Business.Security;

import com.virtuosoitech.logger.Business.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

public class Encrypt extends Thread {

    String keyPass;
    File file_input, file_output;
    Boolean shouldContinue = true;

    public Encrypt(final String keyPass, final File input, final File output){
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
                // The output file already exists by this point, so a missing input still leaves an
                // empty output behind when FileNotFoundException is thrown here.
                InputStream stream = new BufferedInputStream(new FileInputStream(file_input));
                if (stream == null){
                    throw new RuntimeException("stream is null");
                }
                stream.close();


                InputStream bis = new FileInputStream(file_input);
                byte[] buffer = new byte[(int) file_input.length()];

                long total = 0;
                int bytesRead;

                // After the first read fills the buffer, the next read returns -1 and the loop
                // ends.
                while ((bytesRead = bis.read(buffer)) > 0) {

                    byte[] cryptKey = AESEncryption.generateKey(keyPass);
                    byte[] result = AESEncryption.encodeFile(cryptKey, buffer);

                    fOut.write(result);
                    total += bytesRead;
                }

                fOut.close();
                bis.close();
                shouldContinue = false;
            }

        } catch (MalformedURLException e) {
            // MalformedURLException is an IOException subclass, so Java requires it to be caught
            // first; unlike the other two branches it is not sent to Logger.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            Logger.getInstance().write(Logger.LogLevel.Error, getClass().getName(), "run()", e.getMessage(), e.getStackTrace());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().write(Logger.LogLevel.Error, getClass().getName(), "run()", e.getMessage(), e.getStackTrace());
        }

    }
}
