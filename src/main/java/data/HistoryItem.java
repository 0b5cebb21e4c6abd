package data;

/**
 * One saved hash: a row of conversion_details. dateText is filled for display only and is not
 * stored.
 */
public class HistoryItem {
    public String id;
    public String fileName;
    public String fileSize;
    public String absolutePath;
    public String thumbStr;
    public String operationType;
    public String dateText;
    public long timeAdded;
    public int mediaType;
}
