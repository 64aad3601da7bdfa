package com.LorvoLin.core;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;

/**
 * The scenery record is the text format of leveldata/scenery_N: Level joins serialize() results
 * with ';' and GameObjects parses each record back.
 */
public class SaveEntryTest {

	@Test
	public void aSavedRecordReadsBackTheSame() {
		SaveEntry entry = new SaveEntry();
		entry.priority = 17;
		entry.regionIndex = 17;
		entry.posX = 13380.5f;
		entry.posY = 240f;
		entry.rotation = 90f;
		entry.width = 64f;
		entry.height = 32f;
		entry.tileCount = 2;
		entry.layer = 1;

		String text = entry.serialize();
		SaveEntry back = SaveEntry.parse(text);

		assertEquals(17, back.getObjectType());
		assertEquals(17, back.regionIndex);
		assertEquals(13380.5f, back.getX(), 0f);
		assertEquals(240f, back.posY, 0f);
		assertEquals(90f, back.rotation, 0f);
		assertEquals(64f, back.width, 0f);
		assertEquals(32f, back.height, 0f);
		assertEquals(2, back.tileCount);
		assertEquals(1, back.layer);
		assertEquals(text, back.serialize());
	}

	@Test
	public void theShippedSceneryFilesAreInThisFormat() throws Exception {
		for (int level = 0; level < 25; level++) {
			String file = new String(Files.readAllBytes(Paths.get("src/main/assets/leveldata/scenery_" + level)),
					StandardCharsets.UTF_8);
			for (String record : file.split(";")) {
				assertEquals(record, SaveEntry.parse(record).serialize());
			}
		}
	}

	@Test
	public void thePoolHandsOutEachRecordOnceAsTheViewReachesIt() {
		SceneryPool<SaveEntry> pool = new SceneryPool<SaveEntry>();
		for (float x : new float[] {100f, 700f, 1300f}) {
			SaveEntry entry = new SaveEntry();
			entry.posX = x;
			pool.add(entry);
		}

		List<SaveEntry> first = pool.collectWithin(0f, 600f);
		assertEquals(1, first.size());
		assertEquals(100f, first.get(0).posX, 0f);
		assertEquals(0, pool.collectWithin(0f, 600f).size());
		assertEquals(2, pool.collectWithin(600f, 800f).size());
		assertEquals(3, pool.getCurrentIndex());

		pool.reset();
		assertEquals(1, pool.collectWithin(0f, 600f).size());
	}
}
