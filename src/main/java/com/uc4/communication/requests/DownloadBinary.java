package com.uc4.communication.requests;

import com.norvoria.protocol.Message;
import com.norvoria.protocol.generated.BinData;
import com.norvoria.protocol.generated.BinGet;
import com.uc4.api.PlatformSwHwType;
import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.Encoding;
import com.uc4.util.NATDocument;
import com.uc4.util.XMLDocument;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.nio.ByteBuffer;

import org.w3c.dom.Element;

/**
 * Request that fetches one STORE entry over the binary protocol and keeps the content in memory,
 * optionally also writing it to a file. The getters below are only valid once the request has been
 * sent.
 */
public class DownloadBinary
    extends XMLRequest
{

    private final UC4ObjectName storeObject;
    private final String entryName;
    private String resname;
    private String platform, sw, hw;
    private byte[] content;
    private boolean text;
    private boolean sent;
    private File outputFile;
    private IOException outputFileException;

    /**
     * Downloads a resource for the specified platform from the given STORE object entry. The
     * resource is returned on success.
     *
     * @param store the STORE object from which the resource should be downloaded
     * @param entry the store entry
     * @param type the platform, version, architecture the resource should be downloaded for
     */
    public DownloadBinary(UC4ObjectName store, String entry, PlatformSwHwType type)
    {
        if (store.isEmpty())
        {
            throw new IllegalArgumentException("STORE object name must not be empty.");
        }
        if (entry == null)
        {
            throw new IllegalArgumentException("Entry name must not be null.");
        }
        // The limit applies to the name as given, before upper-casing; an entry of 201 characters
        // is rejected.
        if (entry.length() > 200)
        {
            throw new IllegalArgumentException("Entry name too long (200):" + entry.length());
        }
        this.storeObject = store;
        // The entry name is upper-cased once here, so "lib.so" and "LIB.SO" ask the server for the
        // same entry.
        this.entryName = entry.toUpperCase();
        this.platform = type.getPlatform();
        this.sw = type.getSw();
        this.hw = type.getHw();
    }

    /**
     * Downloads a resource for the specified platform from the given STORE object entry. The
     * resource is saved to the given file on success.
     *
     * @param store the STORE object from which the resource should be downloaded
     * @param entry the store entry
     * @param type the platform, version, architecture the resource should be downloaded for
     * @param fileToWrite the file to write resource to
     */
    public DownloadBinary(
            UC4ObjectName store, String entry, PlatformSwHwType type, File fileToWrite)
    {
        // The file is checked only after the delegated constructor has validated store and entry,
        // so a bad store name is reported before a null file.
        this(store, entry, type);
        if (fileToWrite == null)
        {
            throw new IllegalArgumentException("Given file is null.");
        }
        this.outputFile = fileToWrite;
    }

    /**
     * Downloads a resource for the specified platform from the given STORE object entry. The
     * resource is returned on success.
     *
     * @param resourceName the resource name, returned by {@link #getResourceName()}
     * @param store the STORE object from which the resource should be downloaded
     * @param entry the store entry
     * @param type the platform, version, architecture the resource should be downloaded for
     */
    public DownloadBinary(
            UC4ObjectName store, String entry, PlatformSwHwType type, String resourceName)
    {
        // Same checks as the three-argument constructor; the resource name is not validated and
        // may be null.
        if (store.isEmpty())
        {
            throw new IllegalArgumentException("STORE object name must not be empty.");
        }
        if (entry == null)
        {
            throw new IllegalArgumentException("Entry name must not be null.");
        }
        if (entry.length() > 200)
        {
            throw new IllegalArgumentException("Entry name too long (200):" + entry.length());
        }
        this.storeObject = store;
        this.entryName = entry.toUpperCase();
        this.platform = type.getPlatform();
        this.sw = type.getSw();
        this.hw = type.getHw();
        this.resname = resourceName;
    }

    /**
     * Downloads a resource for the specified platform from the given STORE object entry. The
     * resource is saved to the given file on success.
     *
     * @param resourceName the resource name, returned by {@link #getResourceName()}
     * @param store the STORE object from which the resource should be downloaded
     * @param entry the store entry
     * @param type the platform, version, architecture the resource should be downloaded for
     * @param fileToWrite the file to write resource to
     */
    public DownloadBinary(
            UC4ObjectName store,
            String entry,
            PlatformSwHwType type,
            File fileToWrite,
            String resourceName)
    {
        this(store, entry, type, resourceName);
        if (fileToWrite == null)
        {
            throw new IllegalArgumentException("Given file is null.");
        }
        this.outputFile = fileToWrite;
    }

    @Override
    protected String getSrc()
    {
        return "*";
    }

    @Override
    protected void createRequest(XMLDocument doc, Element el, ConnectionAttributes conAttrs)
    {
        // Nothing here, all work is done during NAT preparation
    }

    /**
     * The whole request is built here as a binary message, which is why createRequest is empty.
     * Requires server version 11 or later.
     */
    @Override
    protected Message createNATRequest(ConnectionAttributes conAttrs)
    {
        assertServerVersion(conAttrs, 11);
        // Set before the message is built so the state checks in the getters pass once the request
        // has gone out, even if no content has arrived yet.
        sent = true;

        BinGet msg = new BinGet();
        msg.setName(storeObject.getName());
        msg.setSubname(entryName);
        msg.setHostattrtype(platform);
        msg.setSw(sw);
        msg.setHw(hw);

        return msg;
    }

    @Override
    protected void handleContent(XMLDocument doc, ConnectionAttributes conAttrs)
    {
        BinData msg = (BinData)((NATDocument)doc).getMessage();
        content = msg.getContent();
        // Only the type "T" marks text; any other value, including a missing one, is treated as
        // binary.
        text = "T".equals(msg.getType());
        // A failed file write does not fail the request: the exception is kept for isOutputFileOK
        // and getFileIOException, and the content stays available in memory.
        if (outputFile != null)
        {
            FileOutputStream fout = null;
            try
            {
                fout = new FileOutputStream(outputFile);
                fout.write(content);
            }
            catch (IOException e)
            {
                outputFileException = e;
            }
            finally
            {
                if (fout != null)
                {
                    try
                    {
                        // A failure while closing is dropped, so it never shows up in
                        // getFileIOException.
                        fout.close();
                    }
                    catch (IOException e)
                    {
                        // ignored
                    }
                }
            }
        }
    }

    private void checkState()
    {
        if (!sent)
        {
            throw new IllegalStateException("This request has not been sent");
        }
    }

    /**
     * @return <code>true</code> if the resource is a text file.
     */
    public boolean isText()
    {
        checkState();
        return text;
    }

    /**
     * @return <code>true</code> if the resource is a binary file.
     */
    public boolean isBinary()
    {
        checkState();
        return !text;
    }

    /**
     * @return the binary resource content as a {@link ByteBuffer}
     */
    public ByteBuffer getBinaryContent()
    {
        checkState();
        // The buffer wraps the internal array without copying, so writes through it change what
        // later calls return.
        return ByteBuffer.wrap(content);
    }

    /**
     * @return the resource content as a text string, with platform specific line separators
     */
    public String getContentAsText()
    {
        return getContentAsText(System.getProperty("line.separator"));
    }

    /**
     * Converts the resource text file resource to a String with the given line separators. The
     * method will work properly only on {@link #isText() text files}.
     *
     * @param lineSeparator the separator to be used as line delimiters
     * @return the resource content as String
     * @see #isText()
     */
    public String getContentAsText(String lineSeparator)
    {
        // Throws for binary content; callers should check isText first.
        checkState();
        if (!isText())
        {
            throw new IllegalArgumentException("This is not a text file");
        }
        // Decoded with the charset from Encoding, not the platform default.
        String str = new String(content, Encoding.getCharset());
        StringBuilder nstr = new StringBuilder();
        BufferedReader reader = new BufferedReader(new StringReader(str));
        String line = null;
        try
        {
            // readLine accepts \n, \r and \r\n, and every line, including the last, gets the
            // separator appended. For "a\r\nb" and "\n" the result is "a\nb\n"; empty content
            // gives "".
            while ((line = reader.readLine()) != null)
            {
                nstr.append(line);
                nstr.append(lineSeparator);
            }
        }
        catch (IOException e)
        {
            // do nothing
        }
        return nstr.toString();
    }

    /**
     * Only affects file oriented functions. Always OK if no file writing should occur.
     *
     * @return <code>true</code> if no error occurred while writing the resource to a file
     */
    public boolean isOutputFileOK()
    {
        checkState();
        return outputFileException == null;
    }

    /**
     * @return the exception raised if file writing failed, otherwise <code>null</code>
     */
    public IOException getFileIOException()
    {
        checkState();
        return outputFileException;
    }

    /**
     * @return the resource name given to
     * {@link #DownloadBinary(UC4ObjectName, String, PlatformSwHwType, String)} or
     * {@link #DownloadBinary(UC4ObjectName, String, PlatformSwHwType, File, String)}
     */
    public String getResourceName()
    {
        // Returns null when a constructor without a resource name was used.
        checkState();
        return resname;
    }
}
