package com.uc4.api;

/**
 * This exception signalizes that an illegal character is used for an object
 * name.
 */
public class InvalidUC4NameException extends RuntimeException
{

  private static final long serialVersionUID = 1L;
  private String invalidName;
  private String allowedCharacters;
  private int maxLength;

  /**
   * Constructor which sets the given invalid name into this object.
   * 
   * @param _invalidName
   *          The invalid UC4 name
   */
  public InvalidUC4NameException(String _invalidName)
  {
    // An empty allowed-character set and a length of 0 leave those parts out of getMessage.
    this(_invalidName, "", 0);
  }

  /**
   * Constructor which sets the given invalid name, the allowed characters and
   * the maximal length in this object.
   * 
   * @param _invalidName
   *          The invalid UC4 name
   * @param _allowedCharacters
   *          The allowed characters for this kind of UC4 name
   * @param _maxLength
   *          The maximal length for this UC4 name
   */
  public InvalidUC4NameException(String _invalidName,
      String _allowedCharacters, int _maxLength)
  {
    invalidName = _invalidName;
    allowedCharacters = _allowedCharacters;
    maxLength = _maxLength;
  }

  /**
   * (non-Javadoc)
   * 
   * @see java.lang.Throwable#getMessage()
   */
  @Override
  public String getMessage()
  {
    // The text is built on each call from the stored fields.
    StringBuilder msg = new StringBuilder(
        "Invalid Object/Alias name: '" + invalidName + "'.");

    if (!allowedCharacters.isEmpty())
    {
      msg.append(" Allowed characters are: '" + allowedCharacters + "'.");
    }

    if (maxLength > 0)
    {
      msg.append(" Maximal allowed length is: " + maxLength + ".");
    }

    return msg.toString();
  }

  /**
   * @return the invalidName
   */
  public String getInvalidName()
  {
    return invalidName;
  }

  /**
   * @return the allowedCharacters
   */
  public String getAllowedCharacters()
  {
    return allowedCharacters;
  }

  /**
   * @return the maxLength
   */
  public int getMaxLength()
  {
    return maxLength;
  }

}
