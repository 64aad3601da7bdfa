/*
 * Runs one race: a GameState machine stepped by update(), nine Gauge values addressed by StatType
 * ids, and checkpoint splits compared against the best run stored in SaveData. The constructor
 * sets the current level in SaveData, and initialize() builds the gauges, timers and split
 * throttle. state stays null until restartLevel, beginWaiting or beginRun sets it. Level objects
 * report checkpoints through trigger(), which acts only while RUNNING and, at the end checkpoint,
 * stores the run, rates it and calls finishLevel. Health changes pass through clampHealth, which
 * can end the run through gameOver. resumeFromPause reloads a level and sends the state back
 * through the waits to tap-to-start.
 */
package com.LorvoLin.RapidCarRush;

import com.LorvoLin.attribute.AttributeManager;
import com.LorvoLin.attribute.SaveData;
import com.LorvoLin.common.GameState;
import com.LorvoLin.common.ScoreSource;
import com.LorvoLin.common.StatType;
import com.LorvoLin.common.UserRole;
import com.LorvoLin.common.ValueType;
import com.LorvoLin.core.Gauge;
import com.LorvoLin.core.Geometry;
import com.LorvoLin.core.Timer;
import com.LorvoLin.interfaces.Entity;
import com.LorvoLin.interfaces.Scalable;
import com.LorvoLin.interfaces.Valued;
import com.LorvoLin.limiter.ThrottleGroup;
import com.badlogic.gdx.Gdx;

public class RaceController implements Scalable, Valued {

	/**
	 * Holds the state saved by pause() or restartLevel(), which resume() restores.
	 */
	GameState previousState;
	GameState state;
	
	/**
	 * Each gauge backs one StatType id. The id-based setters and getters and bindStat all map ids
	 * onto these same fields.
	 */
	Gauge timer;
	Gauge levelStars;
	Gauge health;
	Gauge bestTime;
	Gauge positiveSplit;
	Gauge negativeSplit;
	/**
	 * The temp split gauges show a short-lived split difference, which update() hides once
	 * splitTimer finishes.
	 */
	Gauge tempPositiveSplit;
	Gauge tempNegativeSplit;
	Gauge maxStars;
	
	/**
	 * Kept so that every resetRound can put the same count back into the maxStars gauge.
	 */
	int maxStarCount;
	
	/**
	 * Shared by every waiting state in advanceState. Each transition into a wait sets its limit
	 * and resets it.
	 */
	Timer stateTimer;
	/**
	 * Each split id is registered here with 1 in initialize and released by resetRound. trigger
	 * handles a split only when tryAcquire grants its id.
	 */
	ThrottleGroup splitEvents;
	
	boolean debugLog;
	/**
	 * Set by forceEnd. It picks the 0.1 wait instead of 2.75 after a game over, and is cleared by
	 * resetRound and restartLevel.
	 */
	boolean gameOverPending;
	/**
	 * Set through setEditMode. While true, trigger ignores every checkpoint.
	 */
	boolean inputLocked;
	boolean levelCompleted;
	
	AttributeManager stats;

	int starRating;
	/**
	 * Current time minus the stored best at the latest checkpoint, so a positive value means
	 * slower than the best.
	 */
	float timeDelta;
	
	/**
	 * Restarted by showSplitDelta, and update hides the temporary split gauges when it finishes.
	 */
	Timer splitTimer;
	
	boolean hasNewBest;
	
	SaveData saveData;
	int levelIndex;
	ProfileStore profileStore;
	
	public RaceController(SaveData saveData, int levelIndex, ProfileStore profileStore) {
		this.saveData = saveData;
		this.levelIndex = levelIndex;
		this.profileStore = profileStore;
		saveData.setCurrentLevel(levelIndex);
		initialize();
	}

	/**
	 * Moves the state at most one step per call, and the nested checks act like a switch on the
	 * current state. GAMEOVER and LEVELFINISHED pass at once into a timed wait, and each wait ends
	 * in its matching pause screen. DESTROYOBJECTS goes through WAITFORCREATE and a
	 * WAITBEFORESTART with limit 3 to START, which zeroes the race timer and moves to WAITFORTAP.
	 * RUNNING, PAUSE, WAITFORTAP, both pause screens and a null state are left as they are.
	 */
	private void advanceState(float delta) {
		if(state != GameState.GAMEOVER) {
			if(state != GameState.LEVELFINISHED) {
				if(state != GameState.WAITFORLEVELEND) {
					if(state != GameState.WAITFOREND) {
						if(state != GameState.DESTROYOBJECTS) {
							if(state != GameState.WAITFORCREATE) {
								if(state != GameState.WAITBEFORESTART) {
									if(state == GameState.START) {
										state = GameState.WAITFORTAP;
					    				timer.setValue(0);
									}
								} else {
						    		stateTimer.update(delta);
						    		if(stateTimer.finished) {
						    			state = GameState.START;
				    					stateTimer.limit = 0.5f;
				    					stateTimer.reset();
						    		}
								}
							} else {
				    			state = GameState.WAITBEFORESTART;
				    			stateTimer.limit = 3;
				    			stateTimer.reset();
							}
						} else {
							state = GameState.WAITFORCREATE;
						}
					} else {
			    		stateTimer.update(delta);
			    		if(stateTimer.finished) {
		    				state = GameState.GAMEOVERPAUSESCREEN;
			    		}
					}
				} else {
		    		stateTimer.update(delta);
		    		if(stateTimer.finished) {
	    				state = GameState.LEVELFINISHEDPAUSESCREEN;
		    		}
				}
			} else {
    			state = GameState.WAITFORLEVELEND;
    			stateTimer.limit = 0.5f;
    			stateTimer.reset();
			}
		} else  {
			state = GameState.WAITFOREND;
			// A forced end waits only 0.1 before the game over pause screen, while an ordinary
			// game over waits 2.75.
			if(gameOverPending) {
				stateTimer.limit = 0.1f;
			} else {
				stateTimer.limit = 2.75f;				
			}
			stateTimer.reset();
		}
	}
	
	public int getRequiredCoins() {
		return saveData.getRequiredCoins();
	}
	
	/**
	 * Shows the latest timeDelta on one temporary gauge until splitTimer runs out: positive values
	 * on tempPositiveSplit, zero or negative on tempNegativeSplit. Only the chosen gauge is
	 * enabled here, and the other keeps whatever state it had.
	 */
	void showSplitDelta() {
		splitTimer.reset();
		if(timeDelta > 0) {
			tempPositiveSplit.enable();
			tempPositiveSplit.setTarget(timeDelta);
		} else {
			tempNegativeSplit.enable();
			tempNegativeSplit.setTarget(timeDelta);
		}
	}

public float getTimeDelta() {
	return timeDelta;
}

	public int getStarRating() {
		return starRating;
	}

	@Override
	public float getValue() {
		return 0;
	}

	@Override
	public void setValue(float delta) {
		
	}

	@Override
	public void trigger(int type) {
		if(inputLocked) {return;}
    	
    	if(state != GameState.RUNNING) {return;}
    	
		
		// Types that map to no TimeSplit give null and are ignored.
		TimeSplit id = TimeSplit.From(type);
		if(id != null) {
			if(splitEvents.tryAcquire(id.getValue())) {
				switch (id) {
				case TIME_SPLIT_1:
					stats.setAttribute(ScoreSource.TIME_SPLIT_1, ValueType.FLOAT, timer.getValue());
					
					// With no stored best there is nothing to compare, so only the split time is
					// kept. With one, a split 1 at 12.4 against a best of 11.9 gives timeDelta
					// 0.5, shown on positiveSplit. Exactly equal times also count as positive at
					// this checkpoint.
					if(saveData.hasBestTime()) {
						float oldBest = (Float) saveData.getFirstSplit().getValue(ScoreSource.TIME_SPLIT_1);
						timeDelta = timer.getValue() - oldBest;
						
						showSplitDelta();
						
						// bestTime now shows the best run's time at the next checkpoint, the one
						// the player is heading for.
						bestTime.setTarget((Float) saveData.getFirstSplit().getValue(ScoreSource.TIME_SPLIT_2));
						
						if(timeDelta >= 0 ) {
							negativeSplit.disable();
							positiveSplit.enable();
							positiveSplit.setTarget(timeDelta);
						} else {
							positiveSplit.disable();
							negativeSplit.enable();
							negativeSplit.setTarget(timeDelta);
						}
					}
					
					if(debugLog) {
						Gdx.app.log("Game State TIME_SPLIT_1", "="+timer.getValue());
					}
					break;
				case TIME_SPLIT_2:
					stats.setAttribute(ScoreSource.TIME_SPLIT_2, ValueType.FLOAT, timer.getValue());
					
					if(saveData.hasBestTime()) {
						float oldBest = (Float) saveData.getFirstSplit().getValue(ScoreSource.TIME_SPLIT_2);
						timeDelta = timer.getValue() - oldBest;
						
						showSplitDelta();

						bestTime.setTarget((Float) saveData.getFirstSplit().getValue(ScoreSource.TIME_SPLIT_END));
						
						if(timeDelta >= 0 ) {
							negativeSplit.disable();
							positiveSplit.enable();
							positiveSplit.setTarget(timeDelta);
						} else {
							positiveSplit.disable();
							negativeSplit.enable();
							negativeSplit.setTarget(timeDelta);
						}
					}
					
					if(debugLog) {
						Gdx.app.log("Game State TIME_SPLIT_2", "="+timer.getValue());
					}
					break;
					
				// The end checkpoint records the finish time and the collected star count as
				// COINS, then stores the run and rates it.
				case TIME_SPLIT_END:
					stats.setAttribute(ScoreSource.TIME_SPLIT_END, ValueType.FLOAT, timer.getValue());
					stats.setAttribute(ScoreSource.COINS, ValueType.INT, (int)levelStars.getValue());
					
					bestTime.enable();
					// The best is read before addSplit stores this run. A stored end of
					// Float.MAX_VALUE counts as no finished best, so the current time is used
					// instead and timeDelta becomes 0.
					float oldBest = (Float) saveData.getFirstSplit().getValue(ScoreSource.TIME_SPLIT_END);
					if(Geometry.nearlyEquals(oldBest, Float.MAX_VALUE)) {
						oldBest = timer.getValue();
						bestTime.setTarget(oldBest);
					} else {
						bestTime.setTarget((Float) saveData.getFirstSplit().getValue(ScoreSource.TIME_SPLIT_END));
					}
					
					
					timeDelta = timer.getValue() - oldBest;
					
					// The casts match the FLOAT and INT types used when these stats were written
					// by the checkpoints.
					saveData.addSplit(
							(Float)stats.getValue(ScoreSource.TIME_SPLIT_1),
							(Float)stats.getValue(ScoreSource.TIME_SPLIT_2),
							(Float)stats.getValue(ScoreSource.TIME_SPLIT_END), 
							(Integer)stats.getValue(ScoreSource.COINS), 
							UserRole.PLAYER);
					saveData.rankSplit((Float)stats.getValue(ScoreSource.TIME_SPLIT_END), ScoreSource.TIME_SPLIT_END);
					
					// Unlike the earlier checkpoints, a delta of exactly 0 hides both split
					// gauges.
					if(timeDelta > 0) {
						negativeSplit.disable();
						positiveSplit.enable();
						positiveSplit.setTarget(timeDelta);
					} else if(!(timeDelta < 0)) {
						positiveSplit.disable();
						negativeSplit.disable();
					} else {
						positiveSplit.disable();
						negativeSplit.enable();
						negativeSplit.setTarget(timeDelta);
					}

					// The rating uses the finish time and the star count cast down to int.
					starRating = saveData.getRating(timer.getValue(), (int)levelStars.getValue()).getValue();
					
					// trigger has already checked for RUNNING, so finishLevel moves the state to
					// LEVELFINISHED here.
					finishLevel();
					
					if(debugLog) {
						Gdx.app.log("Game State TIME_SPLIT_End", "="+timer.getValue());
					}
					break;
					
				default:
					break;
				}
			}
		}
	}

	@Override
	public void setStart(int statId, float start) {
		
	}

	@Override
	public void setTarget(int statId, float start, float limit) {
		// Sets a gauge's range from start to limit. Ids outside the nine listed change nothing but
		// still reach clampHealth, which ends the run if health is below 1.
		StatType id = StatType.from(statId);
    	switch (id) {
		case TIME:
			timer.setRange(start, limit);
			break;
		
		case LEVELSTARS:
			levelStars.setRange(start, limit);
			break;
			
		case MAXSTARS:
			maxStars.setRange(start, limit);
			break;
			
		case HEALTH:
			health.setRange(start, limit);
			break;
			
		case BESTTIME:
			bestTime.setRange(start, limit);
			break;
			
		case POSITIVE_TIME_SPLIT:
			positiveSplit.setRange(start, limit);
			break;

		case NEGATIVE_TIME_SPLIT:
			negativeSplit.setRange(start, limit);
			break;
			
		case TEMP_TIME_SPLIT_POSITIVE:
			tempPositiveSplit.setRange(start, limit);
			break;

		case TEMP_TIME_SPLIT_NEGATIVE:
			tempNegativeSplit.setRange(start, limit);
			break;
			
		default:
			break;
		}
    	
		clampHealth();
	}

	@Override
	public void setStart(int id, int start) {
		
	}

	@Override
	public void setText(int id, String text) {
		
	}

	@Override
	public void setFlag(int id, boolean value) {
		
	}

	
	/**
	 * Attaches a display entity to the gauge for statId. Any other id returns without binding
	 * anything.
	 */
	public void bindStat(StatType statId, Entity entity) {
    	Gauge gauge;
    	
    	switch (statId) {
		case TIME:
			gauge = timer;
			break;
		
		case LEVELSTARS:
			gauge = levelStars;
			break;
			
		case MAXSTARS:
			gauge = maxStars;
			break;
			
		case HEALTH:
			gauge = health;
			break;
			
		case BESTTIME:
			gauge = bestTime;
			break;
			
		case POSITIVE_TIME_SPLIT:
			gauge = positiveSplit;
			break;

		case NEGATIVE_TIME_SPLIT:
			gauge = negativeSplit;
			break;
			
		case TEMP_TIME_SPLIT_POSITIVE:
			gauge = tempPositiveSplit;
			break;

		case TEMP_TIME_SPLIT_NEGATIVE:
			gauge = tempNegativeSplit;
			break;

		default:
			return;
		}

    	gauge.setEntity(entity);
	}
	
	
	
    public void setEditMode(boolean inputLocked) {
		this.inputLocked = inputLocked;
	}

	/**
	 * Builds fresh gauges, timers and throttle but sets neither state nor the gauge values, which
	 * resetRound supplies.
	 */
	void initialize() {
		inputLocked = false;
		stats = new AttributeManager(profileStore, "Current");
		// The current run's stats are tagged as a player run.
		stats.setAttribute(ScoreSource.SOURCE, ValueType.INT, UserRole.PLAYER.getValue());
		timer = new Gauge();
		levelStars = new Gauge();
		maxStars = new Gauge();
		health = new Gauge();
		bestTime = new Gauge();
		positiveSplit = new Gauge();
		negativeSplit = new Gauge();
		tempPositiveSplit = new Gauge();
		tempNegativeSplit = new Gauge();
		stateTimer = new Timer(3, true);
		// splitTimer's 2 is never changed elsewhere, so each temporary split display lasts that
		// long.
		splitTimer = new Timer(2, true);
		splitEvents = new ThrottleGroup();
		splitEvents.register(TimeSplit.TIME_SPLIT_1.getValue(), 1);
		splitEvents.register(TimeSplit.TIME_SPLIT_2.getValue(), 1);
		splitEvents.register(TimeSplit.TIME_SPLIT_END.getValue(), 1);
		debugLog = false;
		gameOverPending = false;
	}
	
	@Override
	public void setValueNow(float amount) {
		
	}
	
	@Override
	public void setTarget(float tx, float ty) {
		
	}
	
	
	
	/**
	 * Stores the count so that resetRound can restore maxStars each round, and sets the gauge at
	 * once.
	 */
	public void setMaxStarCount(int maxStars) {
		this.maxStarCount = maxStars;
		this.maxStars.setValue(maxStarCount);
	}

	@Override
    public void setValue(int id, float value) {
    	StatType statId = StatType.from(id);
    	Gauge statGauge;
		if(statId != null) {    	
			switch (statId) {
			case TIME:
				statGauge = timer;
				statGauge.setTarget(value);
				break;
			
			case LEVELSTARS:
				statGauge = levelStars;
				statGauge.setTarget(value);
				break;
				
			case MAXSTARS:
				statGauge = maxStars;
				statGauge.setTarget(value);
				break;
				
			case HEALTH:
				statGauge = health;
				statGauge.setTarget(value);
				break;
				
			case BESTTIME:
				statGauge = bestTime;
				statGauge.setTarget(value);
				break;
				
			case POSITIVE_TIME_SPLIT:
				statGauge = positiveSplit;
				statGauge.setTarget(value);
				break;

			case NEGATIVE_TIME_SPLIT:
				statGauge = negativeSplit;
				statGauge.setTarget(value);
				break;
				
			case TEMP_TIME_SPLIT_POSITIVE:
				statGauge = tempPositiveSplit;
				statGauge.setTarget(value);
				break;

			case TEMP_TIME_SPLIT_NEGATIVE:
				statGauge = tempNegativeSplit;
				statGauge.setTarget(value);
				break;
				
			default:
				break;
			}
		}
		
		clampHealth();
    }

	@Override
	public void addValue(int statId, float quantity, float limit) {
    	setTarget(statId, getValue(statId) + quantity, limit);
	}

	@Override
	public float getValue(int statId) {
		
    	Gauge gauge;
    	
    	switch (StatType.from(statId)) {
		case TIME:
			gauge = timer;
			break;
		
		case LEVELSTARS:
			gauge = levelStars;
			break;
			
		case MAXSTARS:
			gauge = maxStars;
			break;
			
		case HEALTH:
			gauge = health;
			break;
			
		case BESTTIME:
			gauge = bestTime;
			break;
			
		case POSITIVE_TIME_SPLIT:
			gauge = positiveSplit;
			break;

		case NEGATIVE_TIME_SPLIT:
			gauge = negativeSplit;
			break;
			
		case TEMP_TIME_SPLIT_POSITIVE:
			gauge = tempPositiveSplit;
			break;

		case TEMP_TIME_SPLIT_NEGATIVE:
			gauge = tempNegativeSplit;
			break;
			
		default:
			return 0;
		}

    	return gauge.getValue();
	}
	
	/**
	 * Restarts the current level from the tap-to-start state
	 */
	public void restartLevel() {
        // previousState becomes WAITFORTAP too, so a resume() before the next pause() lands there.
        state = GameState.WAITFORTAP;
        previousState = state;
        gameOverPending = false;
        resetRound();
	}
	
	/**
	 * Steps the state first, then the split display timer. The race timer advances only while
	 * RUNNING, so it stops during waits, pauses and after the finish.
	 */
	public void update(float delta) {
		advanceState(delta);		
		splitTimer.update(delta);		
		
		// hide the temporary split display once its timer ran out
		if(splitTimer.finished) {
    		tempPositiveSplit.disable();
    		tempNegativeSplit.disable();
		}
		
		if(state == GameState.RUNNING) {
			timer.update(delta);			
		}
	}

	@Override
	public void addValue(int id, float amount) {
    	setValue(id, getValue(id) + amount);    	
	}

	
	public float getTruncatedElapsedTime(int places) {
		return Geometry.truncateDecimals(getElapsedTime(), places);
	}
	
	/**
	 * Puts every per-round value back: timer 0, no stars, health 2, split ids released, and stats
	 * and the saved split cleared. starRating is reloaded from the best stored rating for
	 * levelIndex.
	 */
	public void resetRound()
	{
		timer.setValue(0.0f);
		
		levelStars.setValue(0);
		
		// Health starts mid-range, because clampHealth caps it at 3 and ends the run below 1.
		health.setValue(2);

		splitEvents.resetAll();
		stats.clearPreferences();
		
        if(saveData.hasBestTime()) {
        	bestTime.enable();
        	// With a stored best, bestTime first shows that run's split 1, the first checkpoint to
        	// beat.
        	bestTime.setTarget((Float)saveData.getFirstSplit().getValue(ScoreSource.TIME_SPLIT_1));
        }
        else {
        	bestTime.disable();
        }
		
        starRating = saveData.getBestRating(levelIndex);
    	
        positiveSplit.disable();
		negativeSplit.disable();
		
		tempPositiveSplit.disable();
		tempNegativeSplit.disable();
		
		levelCompleted = false;
		
		maxStars.setValue(maxStarCount);

		saveData.resetSplit();
		
		timeDelta = 0;
		splitTimer.reset();
		hasNewBest = false;
		gameOverPending = false;
	}

	@Override
	public void setValueNow(int statId, float value) {
    	StatType id = StatType.from(statId);
    	Gauge statGauge;
    	
    	switch (id) {
		case TIME:
			statGauge = timer;
			statGauge.setValue(value);
			break;
		
		case LEVELSTARS:
			statGauge = levelStars;
			statGauge.setValue(value);
			break;
			
		case MAXSTARS:
			statGauge = maxStars;
			statGauge.setValue(value);
			break;
			
		case HEALTH:
			statGauge = health;
			statGauge.setValue(value);
			break;
			
		default:
			break;
		}

		clampHealth();
		
	}

	public int getLevelIndex() {
		return levelIndex;
	}

	
	/**
	 * Health above 3 gets a target of 3, and health below 1 calls gameOver. For example,
	 * setValueNow of 0 on HEALTH ends the run.
	 */
	void clampHealth() {
		if(health.getValue() > 3) {
			health.setTarget(3);
		}
		
		if(health.getValue() < 1) {
			gameOver();
		}
	}
	
	public int getMaxStarCount() {
		return maxStarCount;
	}
	
	public boolean isLevelCompleted() {
		return levelCompleted;
	}
	
	public void gameOver() {
		// Only a waiting or running race can end here, so a call after a finish or during a wait
		// leaves the state alone.
		if(state == GameState.WAITFORTAP || state == GameState.RUNNING) {
			state = GameState.GAMEOVER;
			levelCompleted = false;
		}
	}
	
	public void finishLevel() {
		if(state == GameState.RUNNING) {
			state = GameState.LEVELFINISHED;		
			levelCompleted = true;
			// hasNewBest is set only when saveData.finishLevel returns true.
			if(saveData.finishLevel()) {
				hasNewBest = true;
			}
		}
	}
	
	/**
	 * Forces the game over state with a short delay before the game over screen
	 */
	public void forceEnd() {
		gameOver();
		
		// gameOver leaves the state at GAMEOVER, so skipToEnd only runs if forceEnd is called
		// after advanceState has already moved to WAITFOREND. The flag is set afterwards and takes
		// effect on the next GAMEOVER to WAITFOREND step.
		if(state == GameState.WAITFOREND) {
			stateTimer.skipToEnd();
		}
		
		gameOverPending = true;
	}
	
	
	public GameState getState() {
		return state;
	}

	public void pause() {
			previousState = state;
			state = GameState.PAUSE;
	}
	
	public void resume() {
			state = previousState;
	}
	
	public void togglePause() {
		// From either pause screen it starts the reload chain at DESTROYOBJECTS. During the
		// pre-start wait it jumps to WAITFORTAP, and from PAUSE it resumes. It never enters PAUSE
		// itself, which only pause() does.
		if(state != GameState.LEVELFINISHEDPAUSESCREEN && state != GameState.GAMEOVERPAUSESCREEN) {
			if(state != GameState.WAITBEFORESTART && state != GameState.WAITFORTAP) {
				if(state == GameState.PAUSE) {
					resume();
				}
			} else {
				state = GameState.WAITFORTAP;
			}
		} else {
			state = GameState.DESTROYOBJECTS;
		}
	}
	
	public void resumeFromPause() {
		// After DESTROYOBJECTS, advanceState passes through WAITFORCREATE and WAITBEFORESTART to
		// WAITFORTAP, while loadLevel has already reset the round for the new level.
		if(state == GameState.LEVELFINISHEDPAUSESCREEN || state == GameState.GAMEOVERPAUSESCREEN || state == GameState.PAUSE) {
			state = GameState.DESTROYOBJECTS;
			loadLevel();
		}
	}
	
	/**
	 * Loads the next unlocked level, capped to the last level
	 */
	void loadLevel() {
		// The next unlocked level is used as the index, capped at 24 so it stays within levels 0 to 24.
		// With 25, level 24 loads.
		levelIndex = saveData.getNextUnlockedLevel();
		
		if(levelIndex >= 25) {
			levelIndex = 24;
		}
		
		saveData.setCurrentLevel(levelIndex);
		starRating = saveData.getBestRating(levelIndex);
		stats.clearPreferences();
		
		resetRound();
	}
	
	public void beginWaiting() {
		state = GameState.WAITBEFORESTART;
	}
	
	public void beginRun() {
		// Sets RUNNING from any state, unlike tapToStart, which leaves only WAITFORTAP.
		state = GameState.RUNNING;
	}
	
	public void tapToStart()
	{
		if(state == GameState.WAITFORTAP) {
			state = GameState.RUNNING;
		}
	}
	
	public void onLevelEnd() {
	}
	
	public float getElapsedTime() {
		return timer.getValue();
	}

	public float getBestTime() {
		return saveData.getBestTime();
	}
	
	public SaveData getSaveData() {
		return saveData;
	}

	public boolean hasRating() {
		// True once the current level has a stored rating above 0.
		return saveData.getCurrentRating() > 0;
	}
	
	public boolean isNewBest() {
		return hasNewBest;
	}
}
