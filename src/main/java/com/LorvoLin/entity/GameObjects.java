package com.LorvoLin.entity;

import com.LorvoLin.RapidCarRush.EnemyGroups;
import com.LorvoLin.RapidCarRush.ParticleEffects;
import com.LorvoLin.RapidCarRush.PlayerCar;
import com.LorvoLin.RapidCarRush.RaceController;
import com.LorvoLin.assets.GamePack;
import com.LorvoLin.common.Axis;
import com.LorvoLin.common.Effect;
import com.LorvoLin.common.EnemyType;
import com.LorvoLin.common.GameState;
import com.LorvoLin.common.LevelObjectType;
import com.LorvoLin.common.Platform;
import com.LorvoLin.common.PowerUp;
import com.LorvoLin.common.StatType;
import com.LorvoLin.config.AppConfig;
import com.LorvoLin.core.Aligner;
import com.LorvoLin.core.CameraScroller;
import com.LorvoLin.core.Geometry;
import com.LorvoLin.core.ModelInfo;
import com.LorvoLin.core.SaveEntry;
import com.LorvoLin.core.TouchPhase;
import com.LorvoLin.editor.EditorKey;
import com.LorvoLin.editor.LevelEditor;
import com.LorvoLin.editor.Lifecycle;
import com.LorvoLin.editor.ObjectKind;
import com.LorvoLin.particles.ParticleSpawner;
import com.LorvoLin.level.Level;
import com.LorvoLin.level.TileData;
import com.LorvoLin.motion.Actor;
import com.LorvoLin.motion.Sprite;
import com.LorvoLin.motion.SpriteActor;
import com.LorvoLin.motion.TileGrid;
import com.LorvoLin.motion.Tweener;
import com.LorvoLin.motion.WidgetList;
import com.LorvoLin.physics.BodyData;
import com.LorvoLin.physics.BodyGroup;
import com.LorvoLin.physics.BodyRegistry;
import com.LorvoLin.physics.JointType;
import com.LorvoLin.physics.PhysicsActor;
import com.LorvoLin.physics.PhysicsConstants;
import com.LorvoLin.physics.PhysicsWorld;
import com.LorvoLin.physics.ShapeData;
import com.LorvoLin.interfaces.Display;
import com.LorvoLin.interfaces.Node;
import com.LorvoLin.interfaces.Shaped;
import com.LorvoLin.interfaces.SoundPlayer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as the BodyRegistry, so linked parts and placed objects enter and leave the object manager
 * through addBody and removeBody, and contacts reach onContact.
 */
public class GameObjects implements BodyRegistry{
    /**
     * Holds cursor, selection, hover, held keys and typed text; almost every edit path reads its
     * state, so it is created first in initLevel.
     */
    LevelEditor editor;
    PhysicsWorld physicsWorld;
    CameraScroller stage;
    PlayerCar player;
    Cooldown mode;
    com.badlogic.gdx.physics.box2d.Box2DDebugRenderer debugRenderer;
    /**
     * Editable scenery actors. They are drawn only while the editor is active, saved by
     * buildSaveData and refilled by loadLevel.
     */
    List<Actor> objects;
    SoundPlayer sound;
    /**
     * Sprite templates indexed by level-set tile index. setupLevel sizes the array and loadLevel
     * fills it, so an index taken from saved data must be below the level set size.
     */
    Node[] bodyTemplates;
    /**
     * Viewport position when the level was set up. Subtracting it from the current viewport gives
     * how far the camera has scrolled, which placeScenery, placeObject and handleTouch add to
     * cursor coordinates to get world coordinates.
     */
    float originX, originY;
    Matrix4 transform;
    /**
     * Shape definitions parallel to bodyTemplates: same index, same size. applyDefinition copies
     * one of them into a new body's config.
     */
    Shaped[] shapeStyles;
    boolean loaded;

    EnemyGroups factory;
    ObjectManager renderer;
    /**
     * Direction, 1 or -1, given to newly placed scenery. PAGEUP and PAGEDOWN set it in onKeyUp
     * when nothing is selected.
     */
    int scrollDir;
    /**
     * Set by setPaused and consumed by checkReload, which clears it before reloading, so each
     * request reloads once.
     */
    boolean pendingReload;
    boolean debug;
    ParticleEffects effects;
    /**
     * True unless the platform is Android (see setupLevel). It is separate from
     * editor.isModeActive(): it enables editing features and pauses objects after populate, while
     * the editor flag tells whether editing is happening now.
     */
    boolean editMode;
    /**
     * Set by the ACCELERATE power-up and cleared only by clearAccelerate. While it is set,
     * onTouchUp leaves the car's speed alone.
     */
    boolean accelerating;
    /**
     * Bodies gathered during a FUSEKEY press and merged into one platform. It is emptied after
     * every fuse and on CLEARKEY.
     */
    BodyGroup selection;
    /**
     * Scenery actors gathered during a FUSEKEY press; layout() merges them into one actor.
     */
    WidgetList pageSet;
    Aligner aligner;
    /**
     * Body type of the body most recently selected by touch. releaseDynamic restores it only when
     * it was DynamicBody.
     */
    BodyDef.BodyType savedBodyType;
    RaceController gameState;
    Level levelData;
    /**
     * Index of the level currently loaded into the templates. reloadLevel compares it with the
     * game state's index to decide whether loadLevel must run again.
     */
    int levelNumber;
    boolean pendingSave;
    /**
     * Paused while a level loads or editing starts, and resumed in checkReload before the reload.
     */
    Lifecycle undoStack;
    /**
     * Makes the low-height warning in update fire once per run; checkReload clears it.
     */
    boolean fallWarned;

    public GameObjects(PhysicsWorld physicsWorld, CameraScroller stage, Lifecycle undoStack, EnemyGroups factory, ParticleEffects effects, RaceController gameState, SoundPlayer sound) {
        // Read before initLevel because setupLevel builds the Level object from this index.
        levelNumber = gameState.getLevelIndex();
        this.stage = stage;
        this.physicsWorld = physicsWorld;
        this.undoStack = undoStack;
        this.factory = factory;
        this.effects = effects;
        this.gameState = gameState;
        debug = false;
        this.sound = sound;
        pendingSave = false;
        // initLevel needs every collaborator stored above: it creates the player, the object
        // manager and the loaded level.
        initLevel();

    }
    /**
     * Adds the platform built by a fuse. The merged BodyData gives the physics settings and the
     * merged node gives the graphics; moving-platform layers also start active with a vertical
     * velocity, as in createObject.
     */
    private void addPlatform(BodyData bd, Node node){
        ChainActor platform = new ChainActor(bd.id, stage.getCamera());
        platform.applyConfig(bd);
        platform.setRegionAndLayout(node);

        // Only the two moving-platform layers get a velocity. Every other fused platform keeps the
        // defaults set by applyConfig.
        if(platform.getLayer() == LevelObjectType.PLATFORM_UP.getValue() || platform.getLayer() == LevelObjectType.PLATFORM_DOWN.getValue()){
            platform.setActive(true);
            platform.setPosition(0, 0);
            if(platform.getLayer() == LevelObjectType.PLATFORM_UP.getValue()){
                platform.setVelocity(0,PhysicsConstants.PLATFORM_UP_SPEED);
            }
            if(platform.getLayer() == LevelObjectType.PLATFORM_DOWN.getValue()){
                platform.setVelocity(0, PhysicsConstants.PLATFORM_DOWN_SPEED);
            }
        }

        addBody(platform);

    }
    /**
     * Runs the editor action for the key the editor reports as active, once for each touch event
     * from handleTouch. A null key does nothing. While the editor is active the branches edit the
     * level; otherwise the UP and RIGHT keys drive the car. The edge, width-align and height-align
     * checks run after the key chain, so one event can trigger both a key action and a held-mode
     * step. ACTIVATEKEY is checked last in either mode.
     */
    private void onKeyEvent(EditorKey keyValue, TouchPhase upDownClick){
        if(keyValue != null){
            if(editor.isModeActive()){

                if(keyValue == EditorKey.ADDKEY) {

                    // Placement acts only on touch release, so one tap adds one object rather than
                    // one for each touch phase.
                    if(upDownClick == TouchPhase.TOUCH_END){

                        // Adding is blocked while something is selected, so a tap that picks an
                        // object does not also drop a new one.
                        if (editor.getSelected()==null){
                            // The typed text is taken as a tile index. For example "3" with a
                            // ten-tile level set places tile 3. Text that is not a number throws
                            // NumberFormatException, which is caught and ignored, and an index at
                            // or above the set size is skipped.
                            String text = editor.getTextSnapshot();
                            try{
                                int value = Integer.parseInt(text);
                                if(value < levelData.getLevelSet().size()){
                                    Vector2 position = editor.getCursor() ;

                                    // With PERPENDICULAR_ADD fired the cursor is snapped with the
                                    // horizontal grid step before placing.
                                    if (editor.isKeyFired(EditorKey.PERPENDICULAR_ADD)){
                                        position = editor.snapToGrid(position,PhysicsConstants.GRID_STEP_X);
                                    }
                                    // OBJECTKEY picks the target: a physics object through
                                    // placeObjectAt, or a plain scenery sprite through
                                    // placeSceneryAt.
                                    if (editor.isKeyDown(EditorKey.OBJECTKEY)){
                                        placeObjectAt(position, value);
                                    } else
                                        placeSceneryAt(position, value);


                                }
                            } catch (NumberFormatException e){ }
                        }
                    }
                } else if(keyValue == EditorKey.SAVEKEY) {

                    // Bodies in the physics world are written as tiles, and the editable scenery
                    // list is written as scenery entries sorted by x. These are the two string
                    // sets loadLevel reads back.
                    levelData.saveTiles(physicsWorld.binBodiesByBounds(false));
                    levelData.saveScenery(buildSaveData(objects));
                    editor.reset(false);

                } else if(keyValue == EditorKey.GRIDIFYKEY) {
                    // snaps the selected object to the grid
                    if (editor.getSelected()!=null){
                        alignToGrid(editor.getSelected());
                    }

                } else if(keyValue == EditorKey.DELETEKEY) {
                    // Deleting also waits for touch release and needs a current selection.
                    if (upDownClick == TouchPhase.TOUCH_END){
                        if(editor.getSelected() != null){
                            if (editor.isKeyDown(EditorKey.OBJECTKEY)){
                                PhysicsActor bd = (PhysicsActor)editor.getSelected();
                                // Only bodies reporting isFixed are removed. Other selected bodies
                                // stay and keep the selection.
                                if(bd.isFixed()){
                                    removeBody(bd);
                                    // Fans, tooth blocks and spike holders were built with a
                                    // second body (range, tooth, spike). Their attached body is
                                    // removed with them so it does not remain alone in the world.
                                    if(bd.getLayer() == LevelObjectType.FAN.getValue()){
                                        removeBody(bd.getAttached());
                                    }
                                    if(bd.getLayer() == LevelObjectType.TOOTH_BLOCK.getValue()){
                                        removeBody(bd.getAttached());
                                    }
                                    if(bd.getLayer() == LevelObjectType.SPIKE_HOLDER.getValue()){
                                        removeBody(bd.getAttached());
                                    }
                                    editor.clearSelection();
                                }
                            }else{
                                // Without OBJECTKEY the selection is a scenery actor, and only the
                                // list entry is removed; the editor selection is not cleared on
                                // this path.
                                Actor obj = (Actor)editor.getSelected();
                                objects.remove(obj);
                            }

                        }
                    }

                } else if(keyValue == EditorKey.FUSEKEY){
                    // merges the selected bodies or scenery objects into one
                    if (upDownClick == TouchPhase.TOUCH_END){
                        // Each collected item goes to the body group or to the scenery list,
                        // depending on whether OBJECTKEY is held while fusing.
                        for(Display p : editor.getSelectedObjects()){
                            if (editor.isKeyDown(EditorKey.OBJECTKEY)){
                                PhysicsActor bd = (PhysicsActor)p;
                                selection.addBody(bd);
                            } else{
                                Actor obj = (Actor)p;
                                pageSet.add(obj);
                            }
                        }
                        if (editor.isKeyDown(EditorKey.OBJECTKEY)){
                            // computeBounds gives the merged body data, or null when the group
                            // cannot be merged; the originals are removed only after the new
                            // platform has been added.
                            BodyData result = selection.computeBounds();
                            if(result != null){
                                addPlatform(result, selection.getBounds());
                                for (PhysicsActor p : selection){
                                    removeBody(p);
                                }
                            }
                            // The group is emptied whether or not the merge worked, so a failed
                            // fuse does not carry its bodies into the next one.
                            selection.clearBodies();
                        }
                        // The scenery merge runs on every fuse. layout() returns null when there
                        // is nothing to merge; otherwise the merged actor is enabled and replaces
                        // its parts in the objects list.
                        Actor result = pageSet.layout();
                        if(result != null){
                            result.setEnabled(true);
                            objects.add(result);
                            for(Actor p: pageSet){
                                objects.remove(p);
                            }
                        }
                        pageSet.clear();
                        editor.clearObjects();
                    }
                } else if(keyValue == EditorKey.COLLECT_OBJECTS) {
                    // Adds the current selection to the editor's collected list, which FUSEKEY,
                    // move mode and connectPortals read.
                    if (upDownClick == TouchPhase.TOUCH_END){
                        if(editor.getSelected() != null){
                            editor.addObject(editor.getSelected());
                        }
                    }
                } else if(editor.isKeyHeld(EditorKey.COPYPASTE)){
                    // hovers a copy of the selected scenery object until it is placed
                    if(editor.getSelected() != null && !editor.isKeyDown(EditorKey.OBJECTKEY)){

                        Actor selectedObject = (Actor)editor.getSelected();

                        editor.setHover(selectedObject.copy(), ObjectKind.SCENERY);
                    }
                    // The key is switched off right away, so holding it yields one copy, not a new
                    // hover copy on every event.
                    editor.setKeyActive(EditorKey.COPYPASTE, false);

                } else if(keyValue == EditorKey.RESULTKEY) {
                    if(upDownClick == TouchPhase.TOUCH_END){
                        // releaseDynamic reads the current selection, so it must run before
                        // clearSelection; connectPortals then reads the collected list before
                        // clearObjects empties it.
                        releaseDynamic();
                        editor.clearSelection();
                        connectPortals();
                        editor.clearObjects();
                    }
                } else if(keyValue == EditorKey.CLEARKEY) {
                    // Both grid steps are global statics in PhysicsConstants, so this resets the
                    // snapping for every placement and move, not only this editor.
                    PhysicsConstants.GRID_STEP_Y = 16;
                    PhysicsConstants.GRID_STEP_X = 16;
                    // Clears every editing aid in one step: pending fuse bodies, alignment state,
                    // typed input, selection, edge points and collected objects. Width and height
                    // alignment are turned off and grid snapping back on.
                    selection.clearBodies();
                    aligner.clear();
                    editor.clearInput();
                    editor.clearSelection();
                    editor.setKeyActive(EditorKey.HEIGHTALIGNKEY, false);
                    editor.setKeyActive(EditorKey.WIDTHALIGNKEY, false);
                    editor.setKeyActive(EditorKey.GRIDKEY, true);
                    editor.clearPoints();
                    editor.clearObjects();
                    editor.setKeyActive(EditorKey.EDGEKEY, false);

                }

                if (editor.isKeyHeld(EditorKey.EDGEKEY)){
                    // Each release while EDGEKEY is held records one point from the cursor.
                    if(upDownClick == TouchPhase.TOUCH_END){
                        editor.addPoint(this.stage,originX,originY, editor.getCursor());

                        // two points make an edge
                        if (editor.getPointCount()==2){
                            // createEdge reads exactly the first two points; afterwards the points
                            // and collected objects are cleared and edge mode ends.
                            createEdge(editor.getPoints());
                            editor.clearPoints();
                            editor.clearObjects();
                            editor.setKeyActive(EditorKey.EDGEKEY, false);
                        }

                    }
                }

                if(editor.isKeyHeld(EditorKey.WIDTHALIGNKEY)){
                    // Grid snapping is turned off while width alignment is held, and CLEARKEY
                    // turns it back on.
                    if (editor.isKeyDown(EditorKey.GRIDKEY)){
                        editor.setKeyActive(EditorKey.GRIDKEY, false);
                    }
                    if(upDownClick == TouchPhase.TOUCH_END){
                        if (editor.getSelected()!=null){
                            // The aligner matches the selection's width against its stored state.
                            // The selection is cast to PhysicsActor on this path even without
                            // OBJECTKEY.
                            aligner.align((PhysicsActor)editor.getSelected(),Axis.WIDTH);

                            if(editor.isKeyDown(EditorKey.OBJECTKEY)){
                                PhysicsActor ptr = (PhysicsActor)editor.getSelected();
                                // Tooth blocks and fans position their attached part from their
                                // own position and angle, so each is re-aimed after a move. Fans
                                // also rebuild their wind effect.
                                if(ptr.getLayer() == LevelObjectType.TOOTH_BLOCK.getValue()){
                                    aimTooth((SpriteBodyActor)ptr, 20.0f);
                                }
                                if(ptr.getLayer() == LevelObjectType.FAN.getValue()){
                                    PhysAnimatedObject fptr = (PhysAnimatedObject)ptr;
                                    aimFan(fptr);
                                    updateFan(fptr);
                                }
                            }
                        }
                    }
                }

                if(editor.isKeyHeld(EditorKey.HEIGHTALIGNKEY)){
                    // Same handling as width alignment, on the height axis.
                    if (editor.isKeyDown(EditorKey.GRIDKEY)){
                        editor.setKeyActive(EditorKey.GRIDKEY, false);
                    }
                    if(upDownClick == TouchPhase.TOUCH_END){
                        if (editor.getSelected()!=null){
                            aligner.align((PhysicsActor)editor.getSelected(),Axis.HEIGHT);
                            if(editor.isKeyDown(EditorKey.OBJECTKEY)){
                                PhysicsActor ptr = (PhysicsActor)editor.getSelected();
                                if(ptr.getLayer() == LevelObjectType.TOOTH_BLOCK.getValue()){
                                    aimTooth((SpriteBodyActor)ptr, 20.0f);
                                }
                                if(ptr.getLayer() == LevelObjectType.FAN.getValue()){
                                    PhysAnimatedObject fptr = (PhysAnimatedObject)ptr;
                                    aimFan(fptr);
                                    updateFan(fptr);
                                }
                            }
                        }
                    }
                }
            } else{ //default state if edit mode not active

                // Car controls work only while waiting for the first tap or while running;
                // tapToStart is called by both jump and accelerate, so either one starts the run.
                if(gameState.getState() == GameState.WAITFORTAP || gameState.getState() == GameState.RUNNING){

                    if(editor.isKeyFired(EditorKey.UPKEY)) {
                        player.handleJump();
                        gameState.tapToStart();
                    }

                    if(editor.isKeyFired(EditorKey.RIGHTKEY)) {
                        player.accelerate();
                        gameState.tapToStart();
                    } else {
                        if (debug) {
                            com.badlogic.gdx.Gdx.app.log("GAMEOBJECTS RIGHTKEY","Player Speed Reset");
                        }
                        player.pauseSplitTimer();
                        player.resetDistance();
                    }

                }
            }

            // Checked after the mode branches and in either mode. The editor's current mode flag
            // chooses the transition: active calls enterEdit, inactive calls exitEdit; then the
            // editor is reset.
            if (keyValue == EditorKey.ACTIVATEKEY) {

                if (editor.isModeActive()){
                    enterEdit();
                } else exitEdit();
                editor.reset(true);
            }
        }
    }

    /**
     * Order matters: the objects list and the player must exist before setupLevel, because
     * loadLevel clears the list and calls player.setEffects, and the object manager must be
     * populated before flag positions are passed to the player.
     */
    private void initLevel(){
        editor = new LevelEditor(physicsWorld);

        // Captured once; later scrolling is measured against this position.
        originX = stage.getViewport().x;
        originY = stage.getViewport().y;

        objects = new ArrayList<Actor>();

        createPlayer();

        // loaded is set false right before the test, so setupLevel runs on every initLevel call.
        loaded = false;
        if(!loaded){
            setupLevel();
        }

        // setupLevel sets editMode false only on Android, so this block runs only there: the
        // editor is switched off and PLAY_MODE is set. On desktop the editor keeps the mode
        // LevelEditor starts in.
        if (AppConfig.platform == Platform.ANDROID || !editMode){
            editor.deactivateMode();
            gameState.setEditMode(editor.isModeActive());
            renderer.setEditorActive(editor.isModeActive());
            PhysicsConstants.PLAY_MODE = true;
        }
        renderer.setEditorActive(editor.isModeActive());
        // The car's split timing uses the flag positions the object manager found while
        // populating.
        player.setSplitTimes(renderer.getFlagPositions());

        transform = new Matrix4();
        transform.scale(100.0f, 100.0f, 1.0f);

        debugRenderer = new com.badlogic.gdx.physics.box2d.Box2DDebugRenderer();

        pendingReload = false;
        // New scenery faces direction 1 until a page key changes it.
        scrollDir = 1;

        selection = new BodyGroup();
        aligner = new Aligner();
        pageSet = new WidgetList();
        fallWarned = false;
    }
    /**
     * editMode is decided before the object manager is built, because ObjectManager takes it as a
     * constructor argument.
     */
    private void setupLevel(){
        editMode = true;
        if (AppConfig.platform == Platform.ANDROID){
            editMode = false;
        }
        // The game state gets the editor's live flag, not editMode.
        gameState.setEditMode(editor.isModeActive());
        renderer = new ObjectManager(physicsWorld, stage, editMode, factory, effects, gameState,sound);
        levelData = new Level(levelNumber, new GamePack());

        // Both template arrays have one slot per level-set tile. loadLevel fills them, and
        // placeObject, placeScenery and createEdge index into them.
        bodyTemplates = new Sprite[levelData.getLevelSet().size()];
        shapeStyles = new ShapeData[levelData.getLevelSet().size()];
        // loadLevel hands models and scenery to the object manager, and populate then turns them
        // into live objects, so the two must run in this order.
        loadLevel();
        populate();

    }
    /**
     * Level data are loaded again only when the game state has moved to another level index.
     * Otherwise populate rebuilds the objects from the models already loaded.
     */
    private void reloadLevel(){
        if (levelNumber != gameState.getLevelIndex()){
            levelNumber = gameState.getLevelIndex();
            loadLevel();
        }
        populate();
        // reset() built a new car: it gets the flag positions of the level just populated.
        player.setSplitTimes(renderer.getFlagPositions());
        // In edit mode the new objects are paused, as populate also does.
        if(editMode){
            renderer.pauseObjects();
        }
    }
    /**
     * Builds the hidden sensor body that a fan pushes through, plus its looping wind particles.
     * The body is registered at once and returned so the caller can link it to the fan.
     */
    PhysicsActor createFanRange(int id, float x, float y, PhysicsActor master) {
        // invisible sensor in front of the fan, shown by a wind effect
        SpriteBodyActor fanRange = new SpriteBodyActor(id, stage.getCamera());
        fanRange.initSprite(GamePack.emptyFrame);
        fanRange.setParent(master);
        // The range centre sits 67 units from the fan along the fan's angle. Angle 0 gives (x +
        // 67, y) and angle π/2 gives (x, y + 67). aimFan uses the same distance when the fan moves
        // later.
        float newX = x + MathUtils.cos(master.getAngle()) * 67.0f;
        float newY = y + MathUtils.sin(master.getAngle()) * 67.0f;
        fanRange.configure(120.0f, 40.0f, 0.0f, PhysicsConstants.FAN_RANGE_BODY_TYPE,
                0.0f, 1.0f, 0.0f, newX, newY, PhysicsConstants.FAN_RANGE_SENSOR, 0.2f,
                -1, LevelObjectType.FANRANGE.getValue());
        // The range has no visible sprite; only its particle effect shows.
        fanRange.getConfig().visible = false;
        fanRange.getConfig().shape = LevelObjectType.FANRANGE.GetShapeType();
        ParticleSpawner wind = effects.obtainSpawner(Effect.FAN_RIGHT, 2, 7);
        wind.attachTo(fanRange);
        wind.setOffset(-60.0f, 0.0f);
        wind.setLooping(true);
        // The starting wind area and the -60 offset are the same as the right-facing case in
        // updateFan: from x to x + 185 horizontally, between y + 20 and y - 20 vertically.
        wind.setBounds(x, 185.0f + x, y + 20.0f, y - 20.0f);
        fanRange.setEffect(wind);
        addBody(fanRange);
        return fanRange;
    }
    /**
     * Makes the actor for one level object type. arrayIndex selects the sprite template, and parts
     * built here (fan range, tooth, laser beam, spike) are added to the registry at once, before
     * the caller adds the main actor. Types without a case return null, and placeObject then
     * places nothing.
     */
    PhysicsActor createObject(int id, LevelObjectType object, int arrayIndex, float x, float y){
        PhysicsActor result = null;

        switch(object){
            case FAN:
                {

                result = new PhysAnimatedObject(id, stage.getCamera());
                PhysAnimatedObject fan = (PhysAnimatedObject)result;
                // The range is given EntityType.FORCE's value as its id, not the fan's id.
                fan.setControllerAndPart(this.factory.spawn(EnemyType.FAN, 0.0f, 0.0f), this.factory.getGroup(EnemyType.FAN));
                // Passing the new fan as master lets the range read the fan's angle to place
                // itself.
                fan.setParent(createFanRange(EntityType.FORCE.getValue(), x, y, result));
                }
                break;
            case TOOTH_BLOCK:
                {
                result = new SpriteBodyActor(id, stage.getCamera());
                ((SpriteBodyActor)result).initSprite(bodyTemplates[arrayIndex]);
                ((SpriteBodyActor)result).setParent(createTooth(EntityType.ENEMY.getValue(), x, y, result));
                }
                break;
            case BAT:
                {
                    result = new PhysAnimatedObject(id, stage.getCamera());
                    PhysAnimatedObject bat = (PhysAnimatedObject)result;
                    bat.setControllerAndPart(this.factory.spawn(EnemyType.BAT, 0, 0), this.factory.getGroup(EnemyType.BAT));

                }
                break;
            case SLIDEBAT_UP:
            case SLIDEBAT_DOWN:
                {
                    result = new PhysAnimatedObject(id, stage.getCamera());
                    PhysAnimatedObject sbat = (PhysAnimatedObject)result;
                    sbat.setControllerAndPart(this.factory.spawn(EnemyType.SLIDEBAT, 0, 0), this.factory.getGroup(EnemyType.SLIDEBAT));
                }
                break;
            case SNAIL:
                {
                    result = new PhysAnimatedObject(id, stage.getCamera());
                    PhysAnimatedObject snail = (PhysAnimatedObject)result;
                    snail.setControllerAndPart(this.factory.spawn(EnemyType.SNAIL, 0, 0), this.factory.getGroup(EnemyType.SNAIL));
                    snail.setEyes(this.factory.spawnWithVelocity(EnemyType.SNAILEYES, 0, 0,-17.0f, 0.0f));
                }
                break;
            case ZOMBIE1:
                {
                    result = new PhysAnimatedObject(id, stage.getCamera());
                    PhysAnimatedObject zombie = (PhysAnimatedObject)result;
                    zombie.setControllerAndPart(this.factory.spawn(EnemyType.Z1, 0, 0), this.factory.getGroup(EnemyType.Z1));
                }
                break;
            case PORCUPINE:
                {
                    result = new JumpingActor(id, stage.getCamera());
                    JumpingActor porcupine = (JumpingActor)result;
                    // initBodies gets a second sprite and 2.8, and the timer is set to 3.5; the
                    // porcupine then jumps toward the camera's target within SPAWN_DISTANCE.
                    porcupine.initBodies(bodyTemplates[arrayIndex], GamePack.porcupineRed, 2.8f);
                    porcupine.setEyes(this.factory.spawnWithVelocity(EnemyType.PORCUEYES, 0,0,0.5f, 2.0f));
                    porcupine.setTimerLength(3.5f);
                    result.setTarget(stage.getTarget(), PhysicsConstants.SPAWN_DISTANCE,0.0f,PhysicsConstants.PORCUPINE_JUMP);
                }
                break;
            case LASERBASE:
                {
                result = new SwingActor(id, stage.getCamera());
                SwingActor lsBase = (SwingActor)result;
                lsBase.setControllerAndPart(this.factory.spawn(EnemyType.LASER, 0, 0),this.factory.getGroup(EnemyType.LASER));
                result.setTarget(stage.getTarget(), PhysicsConstants.SPAWN_DISTANCE, 0.0f, 0.0f);
                // The laser beam body is made and registered here, but it is not stored in
                // result's parent as fans, tooth blocks and spike holders are.
                createLaser(id, x,y, result, object);
                }
                break;
            case SPIKE_HOLDER:
                {
                result = new SpriteBodyActor(id, stage.getCamera());
                ((SpriteBodyActor)result).initSprite(bodyTemplates[arrayIndex]);
                ((SpriteBodyActor)result).setParent(createSpike(id, x, y, result,object));
                }
                break;
            case INDIV_TOOTH16:
            case INDIV_TOOTH:
            case PLATFORM32:
            case DEFAULT_PLATFORM:
            case BREAKINGBLOCK:
            case ANGLED_PLATFORM_MINUS30:
            case ANGLED_PLATFORM_PLUS30:
                {
                    result = new SpriteBodyActor(id, stage.getCamera());
                    ((SpriteBodyActor)result).initSprite(bodyTemplates[arrayIndex]);
                }
                break;

            case OWL:
                {
                    result = new SpriteBodyActor(id, stage.getCamera());
                    ((SpriteBodyActor)result).initSprite(bodyTemplates[arrayIndex]);
                    SpriteBodyActor actr = ((SpriteBodyActor)result);
                    actr.setEyes(this.factory.spawnWithVelocity(EnemyType.OWLEYES, 0, 0,0,12.5f));
                }
                break;
            case EVILOS:
                {
                    result = new SpriteBodyActor(id, stage.getCamera());
                    ((SpriteBodyActor)result).initSprite(bodyTemplates[arrayIndex]);
                    SpriteBodyActor actr = ((SpriteBodyActor)result);
                    actr.setEyes(this.factory.spawnWithVelocity(EnemyType.EVILOSEYES, 0, 0,0, 6.5f));
                }
                break;
            case HEART:
            case COIN:
                {
                    result = new SpriteBodyActor(id, stage.getCamera());
                    ((SpriteBodyActor)result).initSprite(bodyTemplates[arrayIndex]);
                }
                break;
            case PLATFORM_UP:
                // Moving platforms start active at the origin with a fixed vertical speed;
                // addPlatform sets the same state for fused platforms.
                result = new SpriteBodyActor(id, stage.getCamera());
                ((SpriteBodyActor)result).initSprite(bodyTemplates[arrayIndex]);
                ((SpriteBodyActor)result).setActive(true);
                ((SpriteBodyActor)result).setPosition(0,0);
                ((SpriteBodyActor)result).setVelocity(0,PhysicsConstants.PLATFORM_UP_SPEED);
                break;
            case PLATFORM_DOWN:
                result = new SpriteBodyActor(id, stage.getCamera());
                ((SpriteBodyActor)result).initSprite(bodyTemplates[arrayIndex]);
                ((SpriteBodyActor)result).setActive(true);
                ((SpriteBodyActor)result).setPosition(0,0);
                ((SpriteBodyActor)result).setVelocity(0,PhysicsConstants.PLATFORM_DOWN_SPEED);
                break;
            case PORTALIN:
                result = new PhysAnimatedObject(id, stage.getCamera());
                PhysAnimatedObject portalIn = (PhysAnimatedObject)result;
                portalIn.setControllerAndPart(this.factory.spawn(EnemyType.PORTALIN, 0, 0), this.factory.getGroup(EnemyType.PORTALIN));
                break;
            case PORTALOUT:
                result = new PhysAnimatedObject(id, stage.getCamera());
                PhysAnimatedObject portalOut = (PhysAnimatedObject)result;
                portalOut.setControllerAndPart(this.factory.spawn(EnemyType.PORTALOUT, 0, 0), this.factory.getGroup(EnemyType.PORTALOUT));
                break;
            default:
                result = null;
                break;
        }
        if(result != null){
            // The layer is the type's numeric value. Later code uses it to recognise fans, tooth
            // blocks, portals and other types.
            result.setLayer(object.getValue());
        }
        return result;
    }
    /**
     * Fills config from a shape template and sets physics by the template's object type, not by
     * the actor it will belong to. The cases that return early skip the shared friction and filter
     * at the end; only the platform cases fall through and get them.
     */
    BodyData applyDefinition(int id, Shaped graphics, BodyData config, float x, float y) {
        LevelObjectType layer = LevelObjectType.from(graphics.getObjectType());
        config.radius = graphics.getRadius();
        config.width = graphics.getWidth();
        config.height = graphics.getHeight();
        config.vertices = graphics.getVertices();
        config.objectType = graphics.getObjectType();
        config.shape = graphics.getShape();
        config.visible = true;
        config.id = id;
        config.x = x;
        config.y = y;
        config.layer = layer.getValue();
        switch(layer){
            case ZOMBIE1:
                // Zombies and snails are always static bodies; every other layer takes its body
                // type from PhysicsConstants.
                config.physicsType = BodyDef.BodyType.StaticBody;
                config.restitution = 0.0f;
                config.density = 1.0f;
                config.sensor = PhysicsConstants.ZOMBIE_SENSOR;
                config.friction = 0.2f;
                return config;
            case PLATFORM32:
            case DEFAULT_PLATFORM:
            case BREAKINGBLOCK:
                config.physicsType = PhysicsConstants.PLATFORM_BODY_TYPE;
                config.restitution = 0.0f;
                config.density = 1.0f;
                config.sensor = PhysicsConstants.PLATFORM_SENSOR;
                break;
            case ANGLED_PLATFORM_MINUS30:
            case ANGLED_PLATFORM_PLUS30:
                config.physicsType = PhysicsConstants.ANGLED_PLATFORM_BODY_TYPE;
                config.restitution = 0.0f;
                config.density = 1.0f;
                config.sensor = PhysicsConstants.ANGLED_PLATFORM_SENSOR;
                break;
            case PLATFORM_UP:
            case PLATFORM_DOWN:
                config.physicsType = PhysicsConstants.MOVING_PLATFORM_BODY_TYPE;
                config.restitution = 0.0f;
                config.density = 1.0f;
                config.fixedRotation = true;
                // Moving platforms are always sensors with fixed rotation, whatever the platform
                // constants say.
                config.sensor = true;
                break;
            case COIN:
            case HEART:
                config.physicsType = PhysicsConstants.PICKUP_BODY_TYPE;
                config.restitution = 0.0f;
                config.density = 1.0f;
                config.sensor = PhysicsConstants.PICKUP_SENSOR;
                config.friction = 0.2f;
                return config;
            case BAT:
                config.physicsType = PhysicsConstants.BAT_BODY_TYPE;
                config.restitution = 0.0f;
                config.density = 1.0f;
                config.sensor = PhysicsConstants.BAT_SENSOR;
                config.friction = 0.2f;
                return config;
            case SLIDEBAT_UP:
            case SLIDEBAT_DOWN:
                config.physicsType = PhysicsConstants.BAT_BODY_TYPE;
                config.restitution = 0.0f;
                config.density = 1.0f;
                config.sensor = PhysicsConstants.BAT_SENSOR;
                config.friction = 0.2f;
                return config;
            case SNAIL:
                config.physicsType = BodyDef.BodyType.StaticBody;
                config.restitution = 0.0f;
                config.density = 1.0f;
                config.sensor = PhysicsConstants.SNAIL_SENSOR;
                config.friction = 0.2f;
                return config;
            case INDIV_TOOTH:
            case INDIV_TOOTH16:
            case OWL:
            case EVILOS:
                config.physicsType = PhysicsConstants.TOOTH_BODY_TYPE;
                config.restitution = 0.0f;
                config.density = 1.0f;
                config.sensor = PhysicsConstants.TOOTH_SENSOR;
                config.friction = 0.2f;
                // Teeth, owls and evilos use category 4 with mask 3, while platforms use category
                // 2 with mask 5. Each category is inside the other's mask (4 & 5 = 4, 2 & 3 = 2),
                // and neither mask contains its own category (4 & 3 = 0, 2 & 5 = 0).
                config.categoryBits = 4;
                config.maskBits = 3;
                return config;
            case PORCUPINE:
                config.physicsType = PhysicsConstants.PORCUPINE_BODY_TYPE;
                config.restitution = 0.0f;
                config.density = 1.0f;
                config.sensor = PhysicsConstants.PORCUPINE_SENSOR;
                config.friction = 0.2f;
                return config;
            case TOOTH_BLOCK:
                config.physicsType = PhysicsConstants.TOOTH_BLOCK_BODY_TYPE;
                config.restitution = 0.0f;
                config.density = 1.0f;
                config.sensor = PhysicsConstants.TOOTH_BLOCK_SENSOR;
                config.friction = 0.2f;
                return config;
            case FAN:
                config.physicsType = PhysicsConstants.FAN_BODY_TYPE;
                config.restitution = 0.0f;
                config.density = 1.0f;
                config.sensor = PhysicsConstants.FAN_SENSOR;
                config.friction = 0.2f;
                return config;
            case LASERBASE:
                config.physicsType = PhysicsConstants.LASERBASE_BODY_TYPE;
                config.restitution = 0.0f;
                config.density = 1.0f;
                config.sensor = PhysicsConstants.LASERBASE_SENSOR;
                config.friction = 0.2f;
                return config;
            case PORTALIN:
            case PORTALOUT:
                config.physicsType = PhysicsConstants.PORTAL_BODY_TYPE;
                config.restitution = 0.0f;
                config.density = 1.0f;
                config.sensor = PhysicsConstants.PORTAL_SENSOR;
                config.friction = 0.2f;
                return config;
            case SPIKE_HOLDER:
                config.physicsType = PhysicsConstants.SPIKE_HOLDER_BODY_TYPE;
                config.restitution = 0.0f;
                config.density = 1.0f;
                config.sensor = PhysicsConstants.SPIKE_HOLDER_SENSOR;
                config.friction = 0.2f;
                return config;
            default:
                // Unlisted types keep only the shape fields copied above; no physics settings are
                // changed.
                return config;
        }
        // platforms share the ground collision filter
        config.friction = 0.2f;
        config.categoryBits = 2;
        config.maskBits = 5;
        return config;
    }
    /**
     * Destroys every body, the car included, and makes a new car.
     */
    public void reset(){
        physicsWorld.destroyAll();
        createPlayer();
    }

    public void update(float delta){
        // The player and camera step even in edit mode; the depth checks that follow apply only in
        // play.
        player.update(delta);
        stage.update(0.0f);
        if (!editor.isModeActive()){
            // Plays the warning sound and stops the car once when it drops below 30. fallWarned
            // keeps it from repeating until checkReload.
            if (player.getPosition().y < 30.0f && !fallWarned){
                fallWarned = true;
                sound.playSound(5);
                player.stopRun();
            }
            // Below MIN_DEPTH the level fails and the update stops before the renderer and editor are
            // stepped.
            if (player.getPosition().y < PhysicsConstants.MIN_DEPTH){
                gameState.forceEnd();
                return;
            }
            if (player.getPosition().y > PhysicsConstants.MAX_DEPTH){
                if (gameState.getState() == GameState.RUNNING){
                    gameState.gameOver();
                    // Health is lowered by its own current value. For example 3 plus -3 gives 0,
                    // so the check below finds no health left and the car dies.
                    gameState.addValue(StatType.HEALTH.getValue(), -gameState.getValue(StatType.HEALTH.getValue()));
                    player.respawn();
                    player.flashDamage();
                    if (gameState.getValue(StatType.HEALTH.getValue()) <= 0.0f){
                        player.die();
                    }
                }
                // Above MAX_DEPTH the rest of the update is always skipped, whether or not the run was
                // active.
                return;
            }
        }
        // The renderer is stepped after the player and skipped when it is null.
        if (renderer != null){
            renderer.update(delta);
        }
        // The editor is stepped every frame, in play too, unless a depth check returned first.
        editor.update();
    }

    /**
     * Places a plain scenery sprite at a screen-relative position. For example, origin x 0,
     * viewport now at 320 and cursor x 50 give world x 370. With the grid key down both axes are
     * then rounded to the grid steps.
     */
    void placeScenery(float x, float y, int index){
        float worldX = stage.getViewport().x - originX + x;
        float worldY = stage.getViewport().y - originY + y;
        if (editor.isKeyDown(EditorKey.GRIDKEY)){
            worldX = Geometry.roundToMultiple(worldX, PhysicsConstants.GRID_STEP_X);
            worldY = Geometry.roundToMultiple(worldY, PhysicsConstants.GRID_STEP_Y);
        }
        // An index past the template array adds nothing.
        if (index < bodyTemplates.length){
            SpriteActor scenery = new SpriteActor(bodyTemplates[index], new Vector2(worldX, worldY));
            scenery.setVisible(true);
            scenery.setDirection(scrollDir);
            scenery.setEnabled(true);
            objects.add(scenery);
        }
    }

    public void onKeyDown(int keycode){
        editor.onKeyDown(keycode);
    }

    /**
     * Builds the hidden laser beam and hands it to the laser base as its target with 60 and timer
     * lengths 1.0 and 0.5. The beam is created at the base's position with no angle offset.
     */
    void createLaser(int id, float x, float y, PhysicsActor master, LevelObjectType object){
        SpriteBodyActor laser = new SpriteBodyActor(id, stage.getCamera());
        laser.initSprite(GamePack.laserBeam);
        laser.configure(80.0f, 4.0f, 0.0f, PhysicsConstants.LASER_BODY_TYPE,
                0.0f, 1.0f, 0.0f, x, y, PhysicsConstants.LASER_SENSOR, 0.2f,
                -1, LevelObjectType.LASER.getValue());
        // The config's visible flag is false; the sprite set by initSprite is the beam's image.
        laser.getConfig().visible = false;
        laser.getConfig().shape = LevelObjectType.LASER.GetShapeType();
        SwingActor base = (SwingActor)master;
        base.setTarget(laser, 60.0f);
        base.setTimerLengths(1.0f, 0.5f);
        addBody(laser);
    }

    /**
     * Touch editing is handled only on desktop. On other platforms input reaches the game through
     * handleActions.
     */
    public void onTouch(int screenX, int screenY, TouchPhase phase){
        if (AppConfig.platform == Platform.DESKTOP){
            handleTouch(screenX, screenY, phase);
        }
    }

    @Override
    public void removeBody(PhysicsActor body){
        // Registration is delegated to the object manager, so these calls need the renderer that
        // setupLevel creates.
        renderer.removeBody(body);
    }

    @Override
    public void onContact(PhysicsActor actor, int type){
        // Enemy contact costs one health point and flashes the car, unless the car is braking.
        if (type == EntityType.ENEMY.getValue() && !this.player.isBraking()){
            this.gameState.addValue(StatType.HEALTH.getValue(), -1.0f);
            this.player.flashDamage();
        }
        if (type == EntityType.COIN.getValue()){
            if (actor.getLayer() == LevelObjectType.COIN.getValue()){
                // A coin shows a one-second white fade at the pickup, adds one level star and
                // plays sound 7. A heart does the same with a shot effect and adds one health
                // point.
                Tweener burst = factory.acquireFlash(actor.getPosition().x, actor.getPosition().y);
                burst.setStartColor(GamePack.white).setEndColor(GamePack.transparentWhite).setLoopLimit(1).setDuration(1.0f).start();
                burst.getTarget().getPosition().sub(30.0f, 120.0f);
                gameState.addValue(StatType.LEVELSTARS.getValue(), 1.0f);
                sound.playSound(7);
            } else if (actor.getLayer() == LevelObjectType.HEART.getValue()){
                Tweener burst = factory.acquireShot(actor.getPosition().x, actor.getPosition().y);
                burst.setStartColor(GamePack.white).setEndColor(GamePack.transparentWhite).setLoopLimit(1).setDuration(1.0f).start();
                burst.getTarget().getPosition().sub(30.0f, 120.0f);
                gameState.addValue(StatType.HEALTH.getValue(), 1.0f);
                sound.playSound(7);
            }
        }
        if (type == EntityType.FORCE.getValue()){
            if (actor.getLayer() == LevelObjectType.FANRANGE.getValue()){
                float force = PhysicsConstants.FAN_FORCE;
                if (debug){
                    com.badlogic.gdx.Gdx.app.log("FANRANGE", "FORCE");
                }
                // the push follows the direction the fan faces
                PhysicsActor fan = ((SpriteBodyActor)actor).getAttached();
                // Only the four exact directions push the car. Angle 0 pushes +x, -π/2 pushes -y,
                // -π pushes -x and π/2 pushes +y; any other angle gives no force.
                if (Geometry.nearlyEquals(fan.getAngle(), 0.0f)){
                    this.player.applyForce(force, 0.0f);
                } else if (Geometry.nearlyEquals(fan.getAngle(), -MathUtils.HALF_PI)){
                    this.player.applyForce(0.0f, -force);
                } else if (Geometry.nearlyEquals(fan.getAngle(), -MathUtils.PI)){
                    this.player.applyForce(-force, 0.0f);
                } else if (Geometry.nearlyEquals(fan.getAngle(), MathUtils.HALF_PI)){
                    this.player.applyForce(0.0f, force);
                }
                // A fan range is handled completely here, so the portal check below is skipped.
                return;
            }
            if (actor.getLayer() == LevelObjectType.PORTALIN.getValue()){
                // The car is moved to the attached exit with its offset from the entry reversed.
                // Entry (100, 50), car (110, 50) gives offset (10, 0); exit (400, 80) then gives
                // (390, 80).
                PhysicsActor exit = actor.getAttached();
                float offsetX = this.player.getPosition().x - actor.getPosition().x;
                float offsetY = this.player.getPosition().y - actor.getPosition().y;
                this.player.queueMove(exit.getPosition().x - offsetX, exit.getPosition().y - offsetY);
            }
        }
    }

    /**
     * Rounds both coordinates to the current grid steps. It is used by GRIDIFYKEY for a physics
     * body or a scenery actor.
     */
    void alignToGrid(Display target){
        float posX = target.getPosition().x;
        float posY = target.getPosition().y;
        target.setPositionXY(Geometry.roundToMultiple(posX, PhysicsConstants.GRID_STEP_X), Geometry.roundToMultiple(posY, PhysicsConstants.GRID_STEP_Y));
    }

    /**
     * Puts the fan's range 67 units out along the fan's angle and turns it to match, as
     * createFanRange did at creation. It must follow every move or rotation of a fan.
     */
    void aimFan(PhysAnimatedObject fan){
        float rangeX = fan.getPosition().x + MathUtils.cos(fan.getAngle()) * 67.0f;
        float rangeY = fan.getPosition().y + MathUtils.sin(fan.getAngle()) * 67.0f;
        fan.getAttached().setTransform(rangeX, rangeY, fan.getAngle());
    }

    /**
     * Puts a tooth block's tooth at distance along the block's angle and turns it to match. Every
     * caller passes 20, the distance createTooth uses.
     */
    void aimTooth(SpriteBodyActor block, float distance){
        float toothX = block.getPosition().x + MathUtils.cos(block.getAngle()) * distance;
        float toothY = block.getPosition().y + MathUtils.sin(block.getAngle()) * distance;
        block.getAttached().setTransform(toothX, toothY, block.getAngle());
    }

    /**
     * Draw order sets layering: level objects first, then editable scenery (edit mode only; in
     * play, scenery is drawn by the object manager), then the car, then the editor overlay on top.
     */
    public void render(com.badlogic.gdx.graphics.g2d.SpriteBatch batch){
        if (renderer != null){
            renderer.draw(batch);
        }
        if (editor.isModeActive()){
            for (Actor obj : objects){
                obj.drawScaled(batch);
            }
        }
        player.draw(batch);
        if (editor.isModeActive()){
            editor.draw(batch);
        }
    }

    void placeSceneryAt(Vector2 position, int index){
        placeScenery(position.x, position.y, index);
    }

    /**
     * Applies touch-button commands only while the editor is inactive and editMode is false, which
     * setupLevel makes true only on Android. Several commands in one list are all applied in
     * order.
     */
    public void handleActions(List<PowerUp> command) {

        if (!editor.isModeActive()){
            if(!editMode){
                for(PowerUp p : command){
                    if (p == PowerUp.JUMP){
                        player.handleJump();
                        gameState.tapToStart();
                    }
                    if (p == PowerUp.ACCELERATE){
                        // accelerating stays true until clearAccelerate, which keeps onTouchUp
                        // from resetting the speed.
                        accelerating = true;
                        player.accelerate();
                        gameState.tapToStart();
                    }
                    if (p == PowerUp.PAUSE){
                        // Pause toggles: a paused game resumes, and a game that is running or
                        // waiting is paused. Other states ignore it.
                        if(gameState.getState() == GameState.PAUSE){
                            gameState.resume();
                        } else if(gameState.getState() == GameState.RUNNING || gameState.getState() == GameState.WAITBEFORESTART || gameState.getState() == GameState.WAITFORTAP){
                            gameState.pause();
                        }
                    }
                    if (p == PowerUp.SOUND){
                        // One button switches sound effects and music together, each on or off and kept.
                        sound.toggleSound();
                        sound.toggleMusic();
                    }
                }
            }
        }
    }
    /**
     * Sets the reload flag and calls checkReload right away, so the level is rebuilt within this
     * call, not on a later frame.
     */
    public void setPaused(boolean paused){
        player.resetRun(paused);
        pendingReload = true;
        editor.clearInput();
        checkReload();
    }
    public PlayerCar getPlayer(){return player;}
    /**
     * Builds the hidden tooth body 20 units along the block's angle and registers it. The id
     * passed in by createObject is the ENEMY value, which makes contact harmful.
     */
    PhysicsActor createTooth(int id, float x, float y, PhysicsActor master){
        SpriteBodyActor tooth = new SpriteBodyActor(id, stage.getCamera());
        tooth.initSprite(GamePack.spikeBlockSpike);

        final float TOOTH_DISTANCE = 20.0f;
        float newX = x + TOOTH_DISTANCE * MathUtils.cos(master.getAngle());
        float newY = y + TOOTH_DISTANCE * MathUtils.sin(master.getAngle());
        tooth.configure(0.0f, 0.0f, 10.0f, PhysicsConstants.TOOTH_BLOCK_BODY_TYPE,
                0.0f, 1.0f, 0.0f, newX, newY, PhysicsConstants.TOOTH_BLOCK_SENSOR, 0.2f,
                -1, LevelObjectType.TOOTH.getValue());
        tooth.getConfig().visible = false;
        tooth.getConfig().shape = LevelObjectType.TOOTH.GetShapeType();
        addBody(tooth);
        return tooth;
    }
    PhysicsActor createSpike(int id, float x, float y, PhysicsActor master, LevelObjectType object){
        // The spike's id is always the ENEMY value, not the id argument, so touching it costs
        // health; it is drawn with a rope sprite linked to the holder.
        LinkedActor spike = new LinkedActor(EntityType.ENEMY.getValue(),stage.getCamera());
        spike.initSprite(GamePack.spike);
        spike.linkActor(GamePack.ropeSprite,master);
        // starts at a random point on a circle around the holder
        final float SPIKE_RADIUS = 50.0f;
        // A random angle from 0 to 2π puts the spike 50 units from the holder. Angle 0 gives (x +
        // 50, y).
        float angle = MathUtils.random(0.0f,MathUtils.PI2);
        float newX = SPIKE_RADIUS * MathUtils.cos(angle);
        float newY = SPIKE_RADIUS * MathUtils.sin(angle);
        spike.configure(0.0f, 0.0f, 20.0f, PhysicsConstants.SPIKE_BODY_TYPE,
                0.0f, 1.0f, 0.0f, x + newX, y + newY, PhysicsConstants.SPIKE_SENSOR, 0.2f, -1, LevelObjectType.SPIKE.getValue());
        spike.getConfig().visible = false;
        spike.getConfig().shape = LevelObjectType.SPIKE.GetShapeType();

        addBody(spike);
        // The revolute joint is added only after both bodies are registered.
        physicsWorld.addJoint(JointType.REVOLUTE, master, spike);
        return spike;
    }

    /**
     * Turns each scenery actor into a save entry. regionIndex is the position of the actor's
     * sprite region in the level set; loadLevel uses it to find the template again.
     */
    List<SaveEntry> buildSaveData(List<Actor> objects) {
        List<SaveEntry> data = new ArrayList<SaveEntry>();

        for(Actor d : objects){
            SaveEntry entry = new SaveEntry();
            entry.posX = d.getPosition().x;
            entry.posY = d.getPosition().y;
            entry.rotation = d.getAngle();
            entry.node = d.getSprite();
            entry.regionIndex = levelData.getLevelSet().indexOf(entry.node.getRegion());
            entry.objectType = d.getObjectType();
            entry.width = d.getWidth();
            entry.height = d.getHeight();
            // number of tiles the object spans
            entry.tileCount = (int)((entry.width * entry.height)/(d.getSprite().getWidth() * d.getSprite().getHeight()));
            data.add(entry);
        }
        // Entries are saved in ascending x order.
        Collections.sort(data, new XComparator() );

        return data;
    }

    /**
     * Places a physics object of level-set tile index at a screen-relative position, using the
     * same world conversion and grid rounding as placeScenery. The actor is built first, then its
     * config is filled from shapeStyles, and only then is it registered.
     */
    void placeObject(float x, float y, int index){
        TileData tile = levelData.getLevelSet().getTile(index);
        float worldX = stage.getViewport().x - originX + x;
        float worldY = stage.getViewport().y - originY + y;
        if (editor.isKeyDown(EditorKey.GRIDKEY)){
            worldX = Geometry.roundToMultiple(worldX, PhysicsConstants.GRID_STEP_X);
            worldY = Geometry.roundToMultiple(worldY, PhysicsConstants.GRID_STEP_Y);
        }
        LevelObjectType type = LevelObjectType.from(tile.getType());
        PhysicsActor actor = createObject(tile.getId(), type, index, worldX, worldY);
        if (actor != null){
            applyDefinition(tile.getId(), shapeStyles[index], actor.getConfig(), worldX, worldY);
            addBody(actor);
        }
    }

    /**
     * The editor records the release first, then the active key is applied. With a selection and
     * MOVEKEY up, the key rotates or sets direction. With MOVEKEY down the direction key moves the
     * selection one grid step. With no selection, page keys set scrollDir.
     */
    public void onKeyUp(int keycode){
        editor.onKeyUp(keycode);
        if (editor.isModeActive()){
            EditorKey key = editor.getActiveKey();
            if (editor.getSelected() != null){
                EditorKey direction = editor.getDirectionKey();
                if (!editor.isKeyDown(EditorKey.MOVEKEY)){
                    if (key == EditorKey.ANGLEPLUS){
                        Display target = editor.getSelected();
                        if (target != null){
                            if (editor.isKeyDown(EditorKey.OBJECTKEY)){
                                float step = PhysicsConstants.ANGLE_STEP;
                                // Tooth blocks, fans and single teeth rotate by TOOTH_ANGLE_STEP,
                                // edges by EDGE_ANGLE_STEP and other bodies by ANGLE_STEP. The
                                // edge test is applied last, so it wins.
                                float layerStep = target.getLayer() == LevelObjectType.TOOTH_BLOCK.getValue()
                                        || target.getLayer() == LevelObjectType.FAN.getValue()
                                        || target.getLayer() == LevelObjectType.INDIV_TOOTH.getValue()
                                        || target.getLayer() == LevelObjectType.INDIV_TOOTH16.getValue()
                                        ? PhysicsConstants.TOOTH_ANGLE_STEP : step;
                                ((PhysicsActor) target).rotate(target.getLayer() == LevelObjectType.EDGE.getValue()
                                        ? PhysicsConstants.EDGE_ANGLE_STEP : layerStep);
                                if (target.getLayer() == LevelObjectType.TOOTH_BLOCK.getValue()){
                                    aimTooth((SpriteBodyActor)target, 20.0f);
                                }
                                if (target.getLayer() == LevelObjectType.FAN.getValue()){
                                    PhysAnimatedObject fan = (PhysAnimatedObject)target;
                                    aimFan(fan);
                                    updateFan(fan);
                                }
                            } else {
                                ((Actor) target).setRotation(target.getRotation() + Geometry.wrapAngle(PhysicsConstants.ANGLE_STEP * MathUtils.radiansToDegrees));
                            }
                        }
                        // The key is reset after one step, so each release rotates once.
                        editor.resetKey(EditorKey.ANGLEPLUS);
                    } else if (key == EditorKey.ANGLEMINUS){
                        Display target = editor.getSelected();
                        if (target != null){
                            if (editor.isKeyDown(EditorKey.OBJECTKEY)){
                                float step = -PhysicsConstants.ANGLE_STEP;
                                float layerStep = target.getLayer() == LevelObjectType.TOOTH_BLOCK.getValue()
                                        || target.getLayer() == LevelObjectType.FAN.getValue()
                                        || target.getLayer() == LevelObjectType.INDIV_TOOTH.getValue()
                                        || target.getLayer() == LevelObjectType.INDIV_TOOTH16.getValue()
                                        ? -PhysicsConstants.TOOTH_ANGLE_STEP : step;
                                ((PhysicsActor) target).rotate(target.getLayer() == LevelObjectType.EDGE.getValue()
                                        ? -PhysicsConstants.EDGE_ANGLE_STEP : layerStep);
                                if (target.getLayer() == LevelObjectType.TOOTH_BLOCK.getValue()){
                                    aimTooth((SpriteBodyActor)target, 20.0f);
                                }
                                if (target.getLayer() == LevelObjectType.FAN.getValue()){
                                    PhysAnimatedObject fan = (PhysAnimatedObject)target;
                                    aimFan(fan);
                                    updateFan(fan);
                                }
                            } else {
                                ((Actor) target).setRotation(target.getRotation() + Geometry.wrapAngle(-PhysicsConstants.ANGLE_STEP * MathUtils.radiansToDegrees));
                            }
                        }
                        editor.resetKey(EditorKey.ANGLEMINUS);
                    } else if (key == EditorKey.PAGEDOWN){
                        // Page keys set the facing of selected scenery only; physics bodies are
                        // left as they are.
                        if (!editor.isKeyDown(EditorKey.OBJECTKEY)){
                            ((Actor)editor.getSelected()).setDirection(-1);
                        }
                    } else if (key == EditorKey.PAGEUP && !editor.isKeyDown(EditorKey.OBJECTKEY)){
                        ((Actor)editor.getSelected()).setDirection(1);
                    }
                    return;
                }
                // move mode: arrow keys shift the selection by one grid step
                List<Display> list = editor.getSelectedObjects();
                // When objects were collected, all of them move together. Otherwise only the
                // current selection moves.
                if (list.size() > 0){
                    for (Display target : list){
                        if (direction == EditorKey.LEFTKEY){
                            target.setPositionXY(target.getPosition().x - PhysicsConstants.GRID_STEP_X, target.getPosition().y);
                        } else if (direction == EditorKey.RIGHTKEY){
                            target.setPositionXY(target.getPosition().x + PhysicsConstants.GRID_STEP_X, target.getPosition().y);
                        } else if (direction == EditorKey.DOWNKEY){
                            target.setPositionXY(target.getPosition().x, target.getPosition().y - PhysicsConstants.GRID_STEP_Y);
                        } else if (direction == EditorKey.UPKEY){
                            target.setPositionXY(target.getPosition().x, target.getPosition().y + PhysicsConstants.GRID_STEP_Y);
                        }
                        // Tooth blocks and fans are re-aimed after each step so their parts
                        // follow.
                        if (editor.isKeyDown(EditorKey.OBJECTKEY)){
                            if (target.getLayer() == LevelObjectType.TOOTH_BLOCK.getValue()){
                                aimTooth((SpriteBodyActor)target, 20.0f);
                            }
                            if (target.getLayer() == LevelObjectType.FAN.getValue()){
                                PhysAnimatedObject fan = (PhysAnimatedObject)target;
                                aimFan(fan);
                                updateFan(fan);
                            }
                        }
                    }
                } else {
                    Display target = editor.getSelected();
                    if (direction == EditorKey.LEFTKEY){
                        target.setPositionXY(target.getPosition().x - PhysicsConstants.GRID_STEP_X, target.getPosition().y);
                    } else if (direction == EditorKey.RIGHTKEY){
                        target.setPositionXY(target.getPosition().x + PhysicsConstants.GRID_STEP_X, target.getPosition().y);
                    } else if (direction == EditorKey.DOWNKEY){
                        target.setPositionXY(target.getPosition().x, target.getPosition().y - PhysicsConstants.GRID_STEP_Y);
                    } else if (direction == EditorKey.UPKEY){
                        target.setPositionXY(target.getPosition().x, target.getPosition().y + PhysicsConstants.GRID_STEP_Y);
                    }
                    if (editor.isKeyDown(EditorKey.OBJECTKEY)){
                        if (target.getLayer() == LevelObjectType.TOOTH_BLOCK.getValue()){
                            aimTooth((SpriteBodyActor)target, 20.0f);
                        }
                        if (target.getLayer() == LevelObjectType.FAN.getValue()){
                            PhysAnimatedObject fan = (PhysAnimatedObject)target;
                            aimFan(fan);
                            updateFan(fan);
                        }
                    }
                }
            } else {
                // With nothing selected, page keys set the facing used for the next scenery
                // placed.
                if (key == EditorKey.PAGEDOWN){
                    scrollDir = -1;
                } else if (key == EditorKey.PAGEUP){
                    scrollDir = 1;
                }
            }
        }
    }

    /**
     * Passes each desktop touch to the editor, then uses the result. It scrolls the camera target,
     * places or picks objects on release, and finally calls onKeyEvent with the active key for
     * every touch phase.
     */
    void handleTouch(int screenX, int screenY, TouchPhase phase){
        editor.handleTouch(stage, originX, originY, screenX, screenY, phase);
        EditorKey key = editor.getActiveKey();
        // Arrow keys move the camera target 16 units per touch event, unless a selection is being
        // moved.
        if (editor.isModeActive() && key != null && (!editor.isKeyDown(EditorKey.MOVEKEY) || editor.getSelected() == null)){
            // arrow keys scroll the camera target while nothing is being moved
            Display target = stage.getTarget();
            if (key == EditorKey.LEFTKEY){
                target.setPositionXY(target.getPosition().x - 16.0f, target.getPosition().y);
            } else if (key == EditorKey.RIGHTKEY){
                target.setPositionXY(target.getPosition().x + 16.0f, target.getPosition().y);
            } else if (key == EditorKey.DOWNKEY){
                target.setPositionXY(target.getPosition().x, target.getPosition().y - 16.0f);
            } else if (key == EditorKey.UPKEY){
                target.setPositionXY(target.getPosition().x, target.getPosition().y + 16.0f);
            }
        }
        if (phase == TouchPhase.TOUCH_END){
            // The previous selection is restored from its frozen state and cleared before the new
            // pick, so only one body is frozen at a time.
            releaseDynamic();
            editor.clearSelection();
            float worldX = editor.getCursor().x + stage.getViewport().x - originX;
            float worldY = editor.getCursor().y + stage.getViewport().y - originY;
            if (editor.getHover() != null){
                // Only a scenery hover is placed, at the cursor's world position. The hover is
                // cleared for any kind.
                if (editor.getHoverKind() != ObjectKind.BOX && editor.getHoverKind() == ObjectKind.SCENERY){
                    Actor hovered = (Actor)editor.getHover();
                    hovered.setPositionXY(worldX, worldY);
                    objects.add(hovered);
                }
                editor.setHover(null, ObjectKind.BOX);
            } else if (!editor.isKeyDown(EditorKey.OBJECTKEY)){
                // Scenery is picked in list order, and the first actor hit by the point wins.
                Iterator<Actor> iterator = objects.iterator();
                while (iterator.hasNext()){
                    Actor obj = iterator.next();
                    if (obj.hitTest(worldX, worldY)){
                        editor.select(obj);
                        break;
                    }
                }
            } else {
                // A physics body under the cursor is frozen before it is selected, so it stays put
                // while edited.
                PhysicsActor body = physicsWorld.getObjectAt(worldX, worldY);
                if (body != null){
                    freezeDynamic(body);
                    editor.select(body);
                }
            }
        }
        onKeyEvent(key, phase);
    }

    @Override
    public void addBody(PhysicsActor body){
        renderer.addToLayer(body);
    }

    /**
     * Rebuilds a fan's wind effect to match its angle after the fan has moved or turned. The old
     * effect is removed first so effects do not pile up on the range.
     */
    void updateFan(PhysAnimatedObject fan){
        float fanX = fan.getPosition().x;
        float fanY = fan.getPosition().y;
        Effect effect = Effect.FAN_RIGHT;
        float right = fanX + 185.0f;
        float top = fanY + 20.0f;
        float bottom = fanY - 20.0f;
        SpriteBodyActor range = (SpriteBodyActor)fan.getAttached();
        range.removeEffect();
        boolean facingDown = Geometry.nearlyEquals(fan.getAngle(), -MathUtils.HALF_PI);
        float offsetX = 0.0f;
        float horizontalOffset = 60.0f;
        float offsetY = -60.0f;
        float left;
        float verticalOffset;
        // Facing down (-π/2): FAN_DOWN, area x ± 20 from fanY down to fanY - 185, offset (0, 60).
        if (facingDown){
            effect = Effect.FAN_DOWN;
            top = fanY;
            bottom = fanY - 185.0f;
            right = fanX + 20.0f;
            left = fanX - 20.0f;
            verticalOffset = 60.0f;
            horizontalOffset = 0.0f;
        } else {
            // Facing left (-π): FAN_LEFT, area fanX - 185 to fanX, y ± 20, offset (60, 0). Any
            // other angle keeps the right-facing area fanX to fanX + 185 with offset (-60, 0).
            if (Geometry.nearlyEquals(fan.getAngle(), -MathUtils.PI)){
                effect = Effect.FAN_LEFT;
                right = fanX;
                left = fanX - 185.0f;
            } else {
                horizontalOffset = -60.0f;
                left = fanX;
            }
            verticalOffset = 0.0f;
        }
        // Facing up (π/2) replaces the area with x ± 20 from fanY to fanY + 185 and keeps the
        // starting offset (0, -60).
        if (Geometry.nearlyEquals(fan.getAngle(), MathUtils.HALF_PI)){
            effect = Effect.FAN_UP;
            left = fanX - 20.0f;
            right = fanX + 20.0f;
            top = fanY + 185.0f;
            bottom = fanY;
        } else {
            offsetY = verticalOffset;
            offsetX = horizontalOffset;
        }
        // The new spawner uses the same arguments as createFanRange and is made visible on the
        // range.
        ParticleSpawner wind = effects.obtainSpawner(effect, 2, 7);
        wind.attachTo(range);
        wind.setOffset(offsetX, offsetY);
        wind.setLooping(true);
        wind.setBounds(left, right, top, bottom);
        wind.setVisible(true);
        range.setEffect(wind);
    }

    public void drawEditorGrid(com.badlogic.gdx.graphics.g2d.SpriteBatch batch){
        editor.drawGrid(batch);
    }

    void placeObjectAt(Vector2 position, int index){
        placeObject(position.x, position.y, index);
    }

    // dynamic bodies are made static while they are being edited
    void freezeDynamic(PhysicsActor body){
        // The type is saved for every selected body; only a dynamic body is changed. It is marked
        // destroyed and dirty around the config change, and releaseDynamic reverses it in the same
        // order.
        savedBodyType = body.getBody().getType();
        if (savedBodyType == BodyDef.BodyType.DynamicBody){
            body.markDestroyed();
            body.getConfig().physicsType = BodyDef.BodyType.StaticBody;
            body.markDirty();
        }
    }

    public void drawEditorHud(com.badlogic.gdx.graphics.g2d.SpriteBatch batch){
        editor.drawHud(batch);
    }

    /**
     * Makes a static edge body between two points. Points (0, 0) and (30, 40) give centre (15,
     * 20), width 50 and angle atan2(40, 30), about 0.93 rad. The EDGE type value is used as the
     * tile index, and the body gets the same ground filter as platforms.
     */
    void createEdge(List<Vector2> points){
        int edgeIndex = LevelObjectType.EDGE.getValue();
        TileData tile = levelData.getLevelSet().getTile(edgeIndex);
        float midX = (points.get(0).x + points.get(1).x) / 2.0f;
        float midY = (points.get(0).y + points.get(1).y) / 2.0f;
        LevelObjectType edgeType = LevelObjectType.from(tile.getType());
        RopeActor edge = new RopeActor(tile.getId(), stage.getCamera());
        edge.initSprite(bodyTemplates[edgeIndex]);
        edge.getConfig().radius = 0.0f;
        edge.getConfig().width = points.get(0).dst(points.get(1));
        edge.getConfig().height = 1.0f;
        edge.getConfig().angle = MathUtils.atan2(points.get(1).y - points.get(0).y, points.get(1).x - points.get(0).x);
        edge.getConfig().objectType = edgeType.getValue();
        edge.getConfig().shape = edgeType.GetShapeType();
        edge.getConfig().visible = true;
        // The edge's id is its type group's value, not the tile id given to the constructor.
        edge.getConfig().id = edgeType.GetGroup().getValue();
        edge.getConfig().x = midX;
        edge.getConfig().y = midY;
        edge.getConfig().layer = edgeType.getValue();
        edge.getConfig().physicsType = BodyDef.BodyType.StaticBody;
        edge.getConfig().restitution = 0.0f;
        edge.getConfig().density = 1.0f;
        edge.getConfig().sensor = PhysicsConstants.ANGLED_PLATFORM_SENSOR;
        edge.getConfig().friction = 0.2f;
        edge.getConfig().categoryBits = 2;
        edge.getConfig().maskBits = 5;
        addBody(edge);
    }

    public boolean isEditMode(){return editMode;}

    /**
     * Reloads level data into fresh templates, object-manager models and editable scenery. The
     * undo stack is paused and the object manager cleared first, so nothing is recorded or left
     * over from the previous level.
     */
    public void loadLevel(){
        undoStack.pause();
        player.setEffects(effects);
        renderer.clear();
        levelData.load(levelNumber);
        String[] tiles = levelData.getTileData();
        String[] scenery = levelData.getSceneryData();
        for (int i = 0; i < bodyTemplates.length; i++){
            bodyTemplates[i] = levelData.getLevelSet().getNode(i);
            shapeStyles[i] = levelData.getLevelSet().getShape(i);
            // Angled platforms get their shape origin zeroed and a fixed vertex table from
            // PhysicsConstants instead of the loaded shape. Every template then gets the shape
            // type of its index's object type.
            if (i == LevelObjectType.ANGLED_PLATFORM_PLUS30.getValue()){
                shapeStyles[i].getPosition().x = 0.0f;
                shapeStyles[i].getPosition().y = 0.0f;
                shapeStyles[i].setVertices(PhysicsConstants.VERTEX_TABLE_A);
            }
            if (i == LevelObjectType.ANGLED_PLATFORM_MINUS30.getValue()){
                shapeStyles[i].getPosition().x = 0.0f;
                shapeStyles[i].getPosition().y = 0.0f;
                shapeStyles[i].setVertices(PhysicsConstants.VERTEX_TABLE_B);
            }
            shapeStyles[i].setShape(LevelObjectType.from(i).GetShapeType());
        }
        editor.setTemplates(bodyTemplates, shapeStyles);
        if (tiles != null){
            for (int i = 0; i < tiles.length; i++){
                // Empty strings are skipped. Each tile's layer picks both its template and its
                // shape style, so it must be a valid template index.
                if (!tiles[i].equals("")){
                    BodyData data = BodyData.fromString(tiles[i]);
                    ModelInfo model = new ModelInfo(data, bodyTemplates[data.layer], shapeStyles[data.layer]);
                    renderer.addModel(model);
                }
            }
        }
        // The editable list is rebuilt from scratch; on Android it stays empty because no actors
        // are made there.
        objects.clear();
        boolean missingStart = true;
        if (scenery != null){
            missingStart = true;
            for (int i = 0; i < scenery.length; i++){
                if (!scenery[i].equals("")){
                    SaveEntry entry = SaveEntry.parse(scenery[i]);
                    entry.node = bodyTemplates[entry.regionIndex];
                    // A saved width or height of zero falls back to the template sprite's size.
                    if (Geometry.nearlyEquals(entry.width, 0.0f)){
                        entry.width = bodyTemplates[entry.regionIndex].getWidth();
                    }
                    if (Geometry.nearlyEquals(entry.height, 0.0f)){
                        entry.height = bodyTemplates[entry.regionIndex].getHeight();
                    }
                    renderer.addScenery(entry);
                    if (AppConfig.platform != Platform.ANDROID){
                        Actor obj;
                        // A count of 1 gives a single sprite, and any other count a tile grid of
                        // the saved width and height.
                        if (entry.tileCount == 1){
                            obj = new SpriteActor(entry.node, new Vector2(entry.posX, entry.posY));
                            obj.setVisible(true);
                            obj.setAngle(entry.rotation);
                            obj.setObjectType(entry.getObjectType());
                            objects.add(obj);
                            if (editMode){
                                obj.setEnabled(true);
                            }
                        } else {
                            obj = new TileGrid(entry.node, new Vector2(entry.posX, entry.posY), entry.tileCount, (int)entry.width, (int)entry.height);
                            obj.setVisible(true);
                            obj.setAngle(entry.rotation);
                            obj.setObjectType(entry.getObjectType());
                            objects.add(obj);
                            if (editMode){
                                obj.setEnabled(true);
                            }
                        }
                        // A start-point entry sets the car's start height. With no start point, or
                        // on Android where this test is not reached, the car's body is synced
                        // instead.
                        if (obj.getLayer() == LevelObjectType.STARTPOINT.getValue()){
                            player.setStartY(obj.getPosition().y);
                            missingStart = false;
                        }
                    }
                }
            }
        }
        if (missingStart){
            player.syncBody();
        }
    }

    /**
     * The object manager builds the level's objects for the player and current level index; in
     * edit mode they are paused at once so they stay put while editing.
     */
    void populate(){
        renderer.populate(player, gameState.getLevelIndex());
        if(editMode){
            renderer.pauseObjects();
        }
    }

    void createPlayer(){
        // The car's id is the PLAYER entity value. The game state receives its events, and the
        // camera is applied and set to follow the new car.
        player = new PlayerCar(EntityType.PLAYER.getValue(), stage, sound);
        player.setEffects(effects);
        player.setEventListener(gameState);
        physicsWorld.addObject(player);
        stage.applyCamera();
        stage.setTarget(player);
    }

    public void beginPlayerAction(){
        player.startRunning();
    }

    public void endPlayerAction(){
        player.die();
    }

    /**
     * Edit mode is turned back on only on desktop; the game state and object manager are then
     * given the editor's flag.
     */
    public void resumeEditing(){
        stage.applyCamera();
        if (AppConfig.platform == Platform.DESKTOP){
            editor.activateMode();
        }
        gameState.setEditMode(editor.isModeActive());
        renderer.setEditorActive(editor.isModeActive());
    }

    public void enterEdit(){
        // setPaused reaches checkReload, which resumes the undo stack before reloading; loadLevel
        // pauses it again if the level index has changed.
        undoStack.pause();
        setPaused(true);
        stage.applyCamera();
        editor.activateMode();
        gameState.setEditMode(editor.isModeActive());
        renderer.setEditorActive(editor.isModeActive());
    }

    public void exitEdit(){
        // The level restarts before the editor is switched off, and the car and objects are reset
        // last.
        gameState.restartLevel();
        editor.deactivateMode();
        gameState.setEditMode(editor.isModeActive());
        renderer.setEditorActive(editor.isModeActive());
        player.prepareRun();
        renderer.resetObjects();
    }

    /**
     * Acts only after setPaused has asked for it. The flag is cleared before reloading, and the
     * fall warning is re-armed for the new run.
     */
    void checkReload(){
        if (pendingReload){
            pendingReload = false;
            stage.applyCamera();
            undoStack.resume();
            reloadLevel();
            fallWarned = false;
        }
    }

    public boolean isPlaying(){
        return !(editor.isModeActive());
    }
    public void clearAccelerate(){
        accelerating = false;
    }
    public void onTouchUp() {
        // On Android play, lifting a finger resets the car's distance and split timer unless the
        // accelerate button is held.
        if (!editor.isModeActive() && !editMode && !accelerating){
            player.pauseSplitTimer();
            player.resetDistance();
            if (debug) {
                com.badlogic.gdx.Gdx.app.log("GAMEOBJECTS HandleAfterTouch","Player Speed Reset");
            }
        }
    }

    void releaseDynamic(){
        // Restores only the body that freezeDynamic changed: a body selected with OBJECTKEY down
        // whose saved type was dynamic. It reads the selection, so callers run it before
        // clearSelection.
        if(editor.isKeyDown(EditorKey.OBJECTKEY)){
            PhysicsActor bd = (PhysicsActor)editor.getSelected();
            if(bd!=null){
                if(savedBodyType == BodyDef.BodyType.DynamicBody){
                    bd.markDestroyed();
                    bd.getConfig().physicsType = savedBodyType;
                    bd.markDirty();
                }
            }
        }
    }

    public void connectPortals() {
        // two selected objects get a shared portal name
        List<Display> pair = editor.getSelectedObjects();

        // Exactly two collected objects are paired. Both get the texture name "Portal" followed by
        // the first one's id; any other count does nothing.
        if(pair.size() == 2){
            PhysicsActor pair1 = (PhysicsActor)pair.get(0);
            PhysicsActor pair2 = (PhysicsActor)pair.get(1);
            String portalName = "Portal" + pair1.getId();
            pair1.setTexture(portalName);
            pair2.setTexture(portalName);
        }


    }


    // orders save entries by x position
    static class XComparator implements Comparator {
        /**
         * Sorts by ascending posX: 10 against 20 gives -1, 20 against 10 gives 1, and equal values
         * give 0.
         */
        public int compareX( SaveEntry a, SaveEntry b ){
            if ( a.posX > b.posX  ){
                return 1;   // a follows b
            }
            if ( a.posX < b.posX ){
                return -1;  // a precedes b
            }
            return 0;   // a and b are peers
        }

        @Override
        public int compare( Object o1, Object o2 ){
            // The raw Comparator gets Objects, so every element sorted with it must be a
            // SaveEntry.
            return compareX( (SaveEntry) o1, (SaveEntry) o2 );
        }
    }
}
