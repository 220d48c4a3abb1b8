package com.uc4.api.servicefulfillment;

import com.uc4.translate.Message;

/**
 * A class that represents a violation reason a service fulfillment status can be set to. <br>
 * <br>
 */
public class ViolationReason {
    /**
     * This is the message number, also used as the lookup key for the translated text.
     */
    private int nr;
    private String insert;
    private String text;
    private Message translator;
    
    /**
     * This will only store the given values. The text is not translated until getText() is called.
     * 
     * @param nr
     * The number of the violation reason from messages file.
     * @param insert
     * The inserted text when nr calls a message with an inserted text
     * @param translator
     * A message instance (is required for text translation)
     */
    public ViolationReason(int nr, String insert, Message translator)
    {
        this.nr = nr;
        this.insert = insert;
        this.translator = translator;
    }
    
    /**
     * This will return the provided insert part from the message file
     * 
     * @return
     * Message insert
     */
    public String getInsert()
    {
        return this.insert;
    }
    
    /**
     * This will return the message number of the description (violation reason)
     * 
     * @return
     * A message number
     */
    public int getNumber()
    {
        return this.nr;
    }
    
    /**
     * This will return the message text.
     * On the first call it will translate the message and cache the result for next calls.
     * 
     * @return
     * Translated message
     */
    public String getText() 
    {
        // Without a translator, the placeholder is returned on every call and nothing is cached.
        if (translator == null)
        {
            this.text = "Translator missing";
            return text;
        }
      
        // A cached text is reused, so the translator is asked at most once.
        if (this.text == null)
        {
            // Skip the leading flag character of the translated message
            this.text = translator.message(this.nr, this.insert).substring(1);
        }

        return this.text;
    }
    
    /**
     * Similar to getText()
     * This will return the message text.
     * On the first call it will translate the message and cache the result for next calls.
     * 
     * @return
     * Translated message
     */
    @Override
    public String toString()
    {
        // The first call to toString triggers translation and caching just as getText() does.
        return this.getText();
    }
}
