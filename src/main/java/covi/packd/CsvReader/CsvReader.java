/*
 * Opens a CSV file lazily: the constructor only checks that the file exists, and the first of
 * readHeaders, readRecord or get opens it with a comma delimiter and the current charset. Call
 * readHeaders before get so names can be matched to columns.
 */
package covi.packd.CsvReader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * CSV reader over JavaCSV. The file is opened on the first read, so a charset set after
 * construction still applies.
 */
public class CsvReader {
	public Charset charset = Charset.forName("ISO-8859-1");
	private final String fileName;
	private com.csvreader.CsvReader reader;

	/**
	 * A missing file fails here, before any read.
	 */
	public CsvReader(String fileName) throws FileNotFoundException {
		if (!new File(fileName).exists()) {
			throw new FileNotFoundException("File " + fileName + " does not exist.");
		}
		this.fileName = fileName;
	}

	private com.csvreader.CsvReader reader() throws FileNotFoundException {
		if (reader == null) {
			reader = new com.csvreader.CsvReader(fileName, ',', charset);
		}
		return reader;
	}

	public boolean readHeaders() throws IOException {
		return reader().readHeaders();
	}

	public boolean readRecord() throws IOException {
		return reader().readRecord();
	}

	public String get(String headerName) throws IOException {
		return reader().get(headerName);
	}

	/**
	 * If no read ever ran, nothing was opened and this does nothing.
	 */
	public void close() {
		if (reader != null) {
			reader.close();
		}
	}
}
