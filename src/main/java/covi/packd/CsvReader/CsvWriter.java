package covi.packd.CsvReader;

import java.io.Writer;
import java.nio.charset.Charset;

/**
 * CSV writer over JavaCSV. The output's encoding is the given Writer's; charset records the one the
 * caller means to write.
 */
public class CsvWriter extends com.csvreader.CsvWriter {
	public Charset charset = Charset.forName("ISO-8859-1");

	public CsvWriter(Writer outputStream, char delimiter) {
		super(outputStream, delimiter);
	}
}
