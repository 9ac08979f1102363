/*
 * Holds mutable logging options that callers adjust through chained setters, each returning this.
 * When a LogChange listener is attached, changing the log directory or file name notifies it so it
 * can reopen its output file.
 */
package com.lordario;

public final class Settings {


  /**
   * Set by the WriteToFile constructor; while null, setLogDir and setFileName only store the
   * value.
   */
  protected LogChange change;

  public int methodCount = 1;
  public boolean showThreadInfo = true;
  public int methodOffset = 0;
  public boolean debug = true;
  public boolean writeToFile = false;
  public String logDir = "";
  public String fileName = "SLog.txt";
  public int saveDay = 3;

  public LogLevel logLevel = LogLevel.FULL;

  public Settings() {
  }

  public Settings hideThreadInfo() {
    showThreadInfo = false;
    return this;
  }

  public Settings setMethodCount(int methodCount) {
    // Negative counts are clamped to zero, so -2 stores 0 and 5 stores 5.
    this.methodCount = methodCount < 0 ? 0 : methodCount;
    return this;
  }

  public Settings setLogLevel(LogLevel logLevel) {
    this.logLevel = logLevel;
    return this;
  }

  public Settings setMethodOffset(int offset) {
    this.methodOffset = offset;
    return this;
  }

  public Settings setWriteToFile(boolean writeToFile) {
    this.writeToFile = writeToFile;
    return this;
  }

  public Settings setLogDir(String logDir) {
    this.logDir = logDir;
    if(change !=null){
      change.change();
    }
    return this;
  }
  public Settings setFileName(String fileName) {
    this.fileName = fileName;
    if(change !=null){
      change.change();
    }
    return this;
  }

  public Settings setSaveDay(int saveDay) {
    this.saveDay =saveDay;
    return this;
  }

  public Settings setDebug(boolean debug) {
    this.debug = debug;
    return this;
  }


}
