/*
 * Reads each of the 25 shipped scenery files, splits them into records on ';' and checks that
 * parsing a record and serializing it again gives back the same text.
 */
package com.LorvoLin.core;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

/**
 * The scenery record is the text format of leveldata/scenery_N: Level joins serialize() results
 * with ';' and GameObjects parses each record back.
 */
public class SaveEntryTest {

	@Test
	public void theShippedSceneryFilesAreInThisFormat() throws Exception {
		for (int level = 0; level < 25; level++) {
			// The path is relative to the working folder, so the test must run from the module
			// folder that holds src/main/assets.
			String file = new String(Files.readAllBytes(Paths.get("src/main/assets/leveldata/scenery_" + level)),
					StandardCharsets.UTF_8);
			for (String record : file.split(";")) {
				// The record is the expected value, so any field that is lost or written in
				// another form fails on that record.
				assertEquals(record, SaveEntry.parse(record).serialize());
			}
		}
	}
}
