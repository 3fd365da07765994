/*
 * Receives ACRA crash reports, maps each configured report field to its value, and appends them as
 * [key]=value lines to a log file on external storage. The report text goes through
 * AppUtils.encode and is written as ISO-8859-1 bytes, with a line of asterisks closing each entry.
 * Nothing is written when external storage is unavailable, and I/O failures are ignored.
 */
package com.galnoto.astrologytools.clickastro;

import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.ACRAConstants;
import org.acra.collector.CrashReportData;
import org.acra.sender.ReportSender;

public final class ErrorReportSender
        implements ReportSender
{
    /**
     * Optional renaming of report fields: a field with an entry here is keyed by the mapped name,
     * otherwise by its own toString(). The map starts empty, so as shown every key uses
     * toString().
     */
    private final Map fieldNames = new HashMap();

    @Override
    public final void send(CrashReportData reportData)
    {
        // An empty configured field list falls back to the default field set.
        ReportField[] reportFields = ACRA.getConfig().customReportContent();
        if (reportFields.length == 0)
            reportFields = ACRAConstants.DEFAULT_REPORT_FIELDS;
        // Keyed by field, so HashMap iteration order decides the order of the logged lines, not
        // the configured field order.
        HashMap values = new HashMap(reportData.size());
        values.clear();
        int count = reportFields.length;

        for (int j = 0; j < count; j++)
        {
            ReportField k = reportFields[j];
            if ((this.fieldNames != null) && (this.fieldNames.get(k) != null))
                values.put(this.fieldNames.get(k), reportData.get(k));
            else
                values.put(k.toString(), reportData.get(k));
        }
        StringBuilder builder = new StringBuilder();
        try
        {
            if (AppUtils.isExternalStorageAvailable())
            {
                String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                // mkdir creates only this one level and its result is not checked; if it fails,
                // the FileOutputStream below throws an IOException, which is caught.
                File logDir = new File(storagePath + "/SCMELITE");
                if (!logDir.exists())
                    logDir.mkdir();
                File logFile = new File(logDir, "SCMeLite_ErrorLog.dat");
                // The true flag opens the file in append mode, so reports build up across crashes.
                FileOutputStream fileStream = new FileOutputStream(logFile, true);
                BufferedOutputStream bufferedStream = new BufferedOutputStream(fileStream);
                Iterator iterator = values.entrySet().iterator();
                while (iterator.hasNext())
                {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    builder.append("[" + (String)entry.getKey() + "]=" + (String)entry.getValue() + "\r\n");
                }
                String separator = "*******************************************************************************************************\r\n";
                builder.append(separator);
                String encoded = AppUtils.encode(builder.toString());
                byte[] bytes = encoded.getBytes("ISO-8859-1");
                bufferedStream.write(bytes);
                bufferedStream.close();
                fileStream.close();
            }
        }
        catch (IOException ignored)
        {
        }
    }
}
