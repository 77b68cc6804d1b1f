/*
 * Shows the title image while a five-step state machine in render loads the game's shared assets,
 * then hands control to a new GameScreen. show() creates the camera and title texture and starts
 * at state 1. Each render call adds the frame time to a counter, runs exactly one state of the
 * switch, and then draws the title quad straight into the shared batch's vertex buffer. State 1
 * queues the atlas, maps, sounds and music with a new AssetManager and reads the stored records.
 * State 2 polls the manager until it finishes and then fills the static Assets fields, state 3
 * waits out the minimum display time, and state 4 pops this screen and installs the game screen.
 */
package com.torvelor.onigiriescape.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.torvelor.onigiriescape.Assets;
import com.torvelor.onigiriescape.core.GameState;

//Loading screen, showing the title image while the assets load
public final class SplashScreen implements Screen {
    //camera
    private OrthographicCamera   m_camera;
    //texture to display
    private Texture m_texture;
    /**
     * Current loading step: 1 queues assets, 2 waits for them and fills Assets, 3 holds the title,
     * 4 switches to the game, and 5 or any other value does nothing.
     */
    private int m_loadState;
    /**
     * Seconds accumulated from render's delta since show(), including the frames spent loading;
     * only state 3 reads it.
     */
    private float m_counter;

    @Override
    public final void show() {
        m_camera = new OrthographicCamera();
        // Owned by this screen and released in dispose, unlike the atlas and maps, which the asset
        // manager holds.
        m_texture = new Texture(
                Gdx.files.internal("graphics/title.png"));
        // Restarting at state 1 means that showing this screen again would build a new
        // AssetManager and queue every file again.
        m_loadState = 1;
        m_counter = 0;
    }

    @Override
    public final void render(float delta) {
        // Counting starts at show, so loading time counts toward the five seconds checked in state
        // 3.
        m_counter += delta;
        
        //manage loading
        switch (m_loadState) {
        // States 0 and 5 and any other value land here; once state 4 sets 5, later calls only
        // redraw the title.
        default: {
        }
        break;
        // This whole case runs in one frame, because AssetManager.load only queues paths; the
        // files are read later by update calls in state 2.
        case 1: {
            //create the asset manager
            Assets.assetManager = new AssetManager();
            
            com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver resolver =
                    new com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver();
            
            // The TmxMapLoader must be registered for TiledMap before the .tmx paths below are
            // queued, or the manager has no loader for them.
            Assets.assetManager.setLoader(TiledMap.class, 
                    new TmxMapLoader(resolver));
            
            //load textures and tilemaps
            Assets.assetManager.load("graphics/sprites.pack", 
                    TextureAtlas.class);
            
            // sample_0 to sample_6 become trackMaps[0] to trackMaps[6] in state 2, and the path
            // strings there must match these exactly or get throws.
            Assets.assetManager.load("graphics/sample_0.tmx",
                    TiledMap.class);
            
            Assets.assetManager.load("graphics/sample_1.tmx",
                    TiledMap.class);
            
            Assets.assetManager.load("graphics/sample_2.tmx",
                    TiledMap.class);
            
            Assets.assetManager.load("graphics/sample_3.tmx",
                    TiledMap.class);
            
            Assets.assetManager.load("graphics/sample_4.tmx",
                    TiledMap.class);
            
            Assets.assetManager.load("graphics/sample_5.tmx",
                    TiledMap.class);
            
            Assets.assetManager.load("graphics/sample_6.tmx",
                    TiledMap.class);
            
            Assets.assetManager.load("graphics/minigame.tmx",
                    TiledMap.class);
            
            Assets.assetManager.load("graphics/credit_screen.tmx",
                    TiledMap.class);
            
            
            // background_1 and background_2 end up in backgroundMaps[0] and backgroundMaps[1], so
            // each array index is one less than the file number.
            Assets.assetManager.load("graphics/background_1.tmx",
                    TiledMap.class);
            
            Assets.assetManager.load("graphics/background_2.tmx",
                    TiledMap.class);
            
            //sound files
            Assets.assetManager.load("sounds/explode.wav", 
                    Sound.class);
            Assets.assetManager.load("sounds/fall.wav", 
                    Sound.class);
            Assets.assetManager.load("sounds/hurt01.wav", 
                    Sound.class);
            Assets.assetManager.load("sounds/jump.wav", 
                    Sound.class);
            //music
            Assets.assetManager.load("sounds/music.ogg", 
                    Music.class);
            
            // Music is queued like the rest; its volume is set only after it is fetched in state
            // 2.
            Assets.assetManager.load("sounds/cage.ogg", 
                    Music.class);
            
            //load preferences file
            // Changing this name starts from an empty preferences file, and the stored values are
            // lost. They are read only once, while loading.
            Preferences pref = Gdx.app.getPreferences("onigiriescape_preferences");
            // getInteger returns 0 for a key that was never written, so on a first run both
            // records start at zero.
            GameState.bestDistance = pref.getInteger("highscore");
            GameState.bestCageMatchTime = pref.getInteger("cageMatchTime");
            //queued, advance state
            m_loadState = 2;
        }
        break;
        // update loads part of the queue on each call and returns true only once all of it is
        // done; until then the state stays 2 and the title keeps drawing every frame.
        case 2: {
            //if everything is loaded...
            if (Assets.assetManager.update()) {
                //atlas
                Assets.atlas =
                    Assets.assetManager.get("graphics/sprites.pack",
                        TextureAtlas.class);
                // A single scratch list is passed to each animation builder below, and it is
                // cleared by hand only before the dance and mirrored groups.
                Array<TextureRegion> frames = new Array<TextureRegion>();
                
                Assets.onigiriStandAnimation =
                    Assets.createAnimation(frames, "onigiri_stand", 4, 0.25f);
                
                Assets.onigiriJumpAnimation = 
                    Assets.createAnimation(frames, "onigiri_jump", 2, 0.1f);
                
                Assets.onigiriRunAnimation =
                    Assets.createAnimation(frames, "onigiri_run", 3, 0.1f);
                
                Assets.onigiriCryAnimation =
                    Assets.createAnimation(frames, "onigiri_cry", 2, 0.2f);
                
                Assets.onigiriFlyAnimation = 
                    Assets.createAnimation(frames, "onigiri_fly", 4, 0.1f);
                
                Assets.onigiriSuperRunAnimation =
                    Assets.createAnimation(frames, "onigiri_super_run", 3, 0.1f);
                
                Assets.onigiriShootSprite = Assets.atlas.findRegion("onigiri_shoot");
                
                frames.clear();
                
                // The dance frames come from two loadFrames calls on the same name, with the last
                // flag false and then true. They are then wrapped directly in a looping Animation
                // at 0.2 s per frame.
                Assets.loadFrames(frames, "onigiri_dance", 4, false);
                Assets.loadFrames(frames, "onigiri_dance", 4, true);
                
                Assets.onigiriDanceAnimation = new Animation(0.2f,
                        frames, Animation.PlayMode.LOOP);
                
                Assets.flyingKnifeAnimation =
                    Assets.createAnimation(frames, "flying_knife", 4, 0.2f);
                
                Assets.tofuAnimation = 
                    Assets.createAnimation(frames, "tofu", 2, 0.5f);

                Assets.kamehamehaBeginAnimation =
                    Assets.createAnimation(frames, "kamehameha_begin", 2, 0.1f);

                // Cleared so that the mirrored animation holds only the two flipped frames built
                // below.
                frames.clear();
                
                //mirrored copy of the kamehameha start
                // A new region is made before flipping so that the atlas's own region stays
                // unflipped for other users.
                TextureRegion frameA =
                        new TextureRegion(Assets.atlas.findRegion("kamehameha_begin", 0));
                frameA.flip(true, false);
                frames.add(frameA);
                
                TextureRegion frameB =
                        new TextureRegion(Assets.atlas.findRegion("kamehameha_begin", 1));
                frameB.flip(true, false);
                frames.add(frameB);
                // Two frames at 0.1 s each repeat every 0.2 s.
                Assets.kamehamehaBeginMirroredAnimation = new Animation(0.1f,
                        frames, Animation.PlayMode.LOOP);
                //base animations for the sprites
                Assets.puddingAnimation =
                    Assets.createAnimation(frames, "pudding", 2, 0.5f);
                // The pudding jump is a single region, not an animation.
                Assets.puddingJumpSprite = Assets.atlas.findRegion("pudding_jump");
                
                Assets.yetiAnimation =
                    Assets.createAnimation(frames, "yeti", 2, 0.5f);
                
                Assets.bowlStandAnimation =
                    Assets.createAnimation(frames, "bowl_stand", 3, 0.2f);
                Assets.bowlDanceAnimation =
                        Assets.createAnimation(frames, "bowl_dance", 4, 0.2f);
                
                Assets.starAnimation =
                    Assets.createAnimation(frames, "star", 2, 0.2f);
                
                Assets.tofuShootSprite = Assets.atlas.findRegion("tofu_shoot");
                
                Assets.kamehamehaMiddleSprite = Assets.atlas.findRegion("kamehameha_middle");
                Assets.explodeSprite = Assets.atlas.findRegion("explode");
                Assets.ashSprite = Assets.atlas.findRegion("ash");
                Assets.clashSprite = Assets.atlas.findRegion("clash");
                
                Assets.cliffRightSprite = Assets.atlas.findRegion("cliff_right");
                // Mirrored copy of the cliff region; flipping the copy leaves cliffRightSprite itself
                // unflipped.
                Assets.cliffLeftSprite = new TextureRegion(Assets.cliffRightSprite);
                Assets.cliffLeftSprite.flip(true, false);
                
                Assets.yetiLiftSprite = Assets.atlas.findRegion("yeti_lift");
                
                Assets.yetiThrowSprite = Assets.atlas.findRegion("yeti_throw");
                Assets.iceSprite = Assets.atlas.findRegion("ice");
                
                Assets.tutorialSprite = Assets.atlas.findRegion("main_tutorial");
                Assets.titleSprite = Assets.atlas.findRegion("title");
                
                Assets.playButtonSprite = Assets.atlas.findRegion("play_button");
                Assets.aboutSprite = Assets.atlas.findRegion("about");
                
                Assets.rankSprite = Assets.atlas.findRegion("rank");
                Assets.achievementSprite = Assets.atlas.findRegion("achievement");
                Assets.rateSprite = Assets.atlas.findRegion("rate");
                Assets.closeSprite = Assets.atlas.findRegion("close");
                Assets.spikeSprite = Assets.atlas.findRegion("spike");
                Assets.brickSprite = Assets.atlas.findRegion("brick");
                Assets.scoreboardSprite = Assets.atlas.findRegion("scoreboard");
                
                Assets.newRecordSprite = Assets.atlas.findRegion("new");
                
                Assets.cageMatchSprite = Assets.atlas.findRegion("cage_match");
                
                Assets.cageMatchBackdropSprite = Assets.atlas.findRegion("cage_match_backdrop");
                
                Assets.cageBoardSprite = Assets.atlas.findRegion("cage_board");
                Assets.cageMessageSprite = Assets.atlas.findRegion("cage_msg");
                
                // Index i holds the region named num plus i, so numberSprites[7] is num7 and a
                // digit can index the array directly; findRegion gives null for a name the atlas
                // lacks.
                Assets.numberSprites = new TextureRegion[10];
                
                for (int i = 0; i < 10; ++i) {
                    Assets.numberSprites[i] = Assets.atlas.findRegion("num" + i);
                }
                
                // Same digit indexing, using the big_num names.
                Assets.bigNumberSprites = new TextureRegion[10];
                
                for (int i = 0; i < 10; ++i) {
                    Assets.bigNumberSprites[i] = Assets.atlas.findRegion("big_num" + i);
                }
                
                // Same digit indexing, using the score_num names.
                Assets.scoreNumberSprites = new TextureRegion[10];
                
                for (int i = 0; i < 10; ++i) {
                    Assets.scoreNumberSprites[i] = Assets.atlas.findRegion("score_num" + i);
                }
                
                // Index 0 is the plain medal region, and indices 1 to 4 run from bronze up to
                // platinum.
                Assets.medalSprites = new TextureRegion[5];
                
                Assets.medalSprites[0] = Assets.atlas.findRegion("medal");
                Assets.medalSprites[1] = Assets.atlas.findRegion("bronze");
                Assets.medalSprites[2] = Assets.atlas.findRegion("silver");
                Assets.medalSprites[3] = Assets.atlas.findRegion("gold");
                Assets.medalSprites[4] = Assets.atlas.findRegion("platinum");
                
                    
                // Seven slots, one for each sample map queued in state 1.
                Assets.trackMaps = 
                        new TiledMap[7];
                
                Assets.trackMaps[0] = 
                        Assets.assetManager.get("graphics/sample_0.tmx",
                                TiledMap.class);
                
                Assets.trackMaps[1] = 
                        Assets.assetManager.get("graphics/sample_1.tmx",
                                TiledMap.class);
                
                Assets.trackMaps[2] = 
                        Assets.assetManager.get("graphics/sample_2.tmx",
                                TiledMap.class);
                
                Assets.trackMaps[3] = 
                        Assets.assetManager.get("graphics/sample_3.tmx",
                                TiledMap.class);
                
                Assets.trackMaps[4] = 
                        Assets.assetManager.get("graphics/sample_4.tmx",
                                TiledMap.class);
                
                Assets.trackMaps[5] = 
                        Assets.assetManager.get("graphics/sample_5.tmx",
                                TiledMap.class);
                
                Assets.trackMaps[6] = 
                        Assets.assetManager.get("graphics/sample_6.tmx",
                                TiledMap.class);

                
                Assets.backgroundMaps = 
                        new TiledMap[2];
                
                Assets.backgroundMaps[0] = 
                        Assets.assetManager.get("graphics/background_1.tmx",
                                TiledMap.class);
                
                Assets.backgroundMaps[1] = 
                        Assets.assetManager.get("graphics/background_2.tmx",
                                TiledMap.class);
                
                // The minigame and credit maps are kept as single fields instead of going into the
                // arrays.
                Assets.minigameMap =
                        Assets.assetManager.get("graphics/minigame.tmx",
                                TiledMap.class);
                
                Assets.creditMap =
                        Assets.assetManager.get("graphics/credit_screen.tmx",
                                TiledMap.class);
                
                // Both fonts parse the same .fnt file but take their glyphs from the basic_font
                // region of the sprite atlas, so neither needs a texture of its own. Two separate
                // instances let each one keep its own colour.
                Assets.titleFont = new BitmapFont(Gdx.files.internal("graphics/basic.fnt"), 
                        Assets.atlas.findRegion("basic_font"));
                //change color
                Color color;
                // Each font gets a fresh Color, filled from a packed RGBA8888 int.
                color = new Color();
                Color.rgba8888ToColor(color, 0xD7EB96FF);
                Assets.titleFont.setColor(color);
                
                Assets.bodyFont = new BitmapFont(Gdx.files.internal("graphics/basic.fnt"), 
                        Assets.atlas.findRegion("basic_font"));
                //change color
                color = new Color();
                Color.rgba8888ToColor(color, 0x517D38FF);
                Assets.bodyFont.setColor(color);
                
                // Each get uses the exact path queued in state 1; asking for a path that was not
                // queued makes get throw.
                Assets.jumpSound = Assets.assetManager.get("sounds/jump.wav",
                        Sound.class);
                
                Assets.hurtSound = Assets.assetManager.get("sounds/hurt01.wav",
                        Sound.class);
                
                Assets.fallSound = Assets.assetManager.get("sounds/fall.wav",
                        Sound.class);
                
                Assets.explodeSound = Assets.assetManager.get("sounds/explode.wav",
                        Sound.class);
                
                Assets.music = Assets.assetManager.get("sounds/music.ogg",
                        Music.class);
                
                Assets.music.setLooping();
                // Volumes are fractions of full, so the cage track at 0.8 plays louder than the
                // main track at 0.5.
                Assets.music.setVolume(0.5f);
                
                Assets.cageMusic = Assets.assetManager.get("sounds/cage.ogg",
                        Music.class);
                
                Assets.cageMusic.setLooping();
                Assets.cageMusic.setVolume(0.8f);
                // Reached only after every fetch above, so state 3 never runs with Assets half
                // filled.
                m_loadState = 3;
            }
        }
        break;
        // m_counter began at show, so a load taking 3.2 s leaves about 1.8 s more of title, while
        // a load taking 6 s passes this check on the very next frame.
        case 3: {
            //keep the title up for five seconds
            if (m_counter > 5.0f) {
                m_loadState = 4;
            }
        }
        break;
        case 4: {
            // This screen is popped before the game screen is created and stored in nextScreen;
            // resetRun and state 1 are set on the new screen right away.
            GameState.screenStack.pop(true);
            //create the game screen and make it current
            GameScreen game = new GameScreen();
            GameState.screenStack.nextScreen = game;
            
            game.resetRun();
            game.state = 1;
            // State 5 falls into the default branch, so this handoff runs only once even if render
            // keeps being called.
            m_loadState = 5;
        }
        break;
        }
        
        
        //clear
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        // The screen is cleared to opaque black on every frame before the title is drawn.
        Gdx.gl.glClear(Gdx.gl.GL_COLOR_BUFFER_BIT);
        
        //--draw--
        m_camera.update();
        // Uses this screen's camera, sized in resize, so the title is placed in viewport units.
        GameState.batch.setProjectionMatrix(m_camera.combined);
        GameState.batch.begin();
        //calculate x and y to center the texture
        // Centering uses a fixed 128 by 32 box: a 480 by 320 viewport gives X = 176, Y = 144. The
        // far corners add H and W instead, so a different texture size shifts it off centre.
        final float X = (GameState.viewportWidth - 128.0f) * 0.5f;
        final float Y = (GameState.viewportHeight - 32.0f) * 0.5f;
        
        //draw texture
        final float H = m_texture.getWidth();
        final float W = m_texture.getHeight();
        final float X2 = X + H;
        final float Y2 = Y + W;
        
        // The quad goes straight into the batch's vertex array: 5 floats per corner (x, y, packed
        // colour, u, v) and 20 per quad, in the same layout SpriteBatch.draw writes.
        float[] vertices = GameState.batch.vertices;
        final SpriteBatch batch = GameState.batch;
        
        final Texture texture = m_texture;

        // Same guard as SpriteBatch.draw, because vertices written outside begin and end would
        // never be flushed.
        if (!batch.drawing) throw new IllegalStateException(
                "SpriteBatch.begin must be called before draw.");

        // A different texture flushes the pending quads and binds this one. With the same texture,
        // only a full buffer is flushed first; the buffer length is a multiple of 20, so idx
        // reaches it exactly.
        if (texture != batch.lastTexture) {
            batch.switchTexture(texture);
        } else if (batch.idx == vertices.length) {
            batch.flush();
        }

        // u runs from 0 to 1 across the whole texture. v is 1 at the bottom edge Y and 0 at the
        // top edge Y2, which keeps the image upright under this y-up camera because texture v
        // grows downward.
        final float u = 0;
        final float v = 1 - 0;
        final float u2 = 1;
        final float v2 = 1 - 1;
        // The batch's packed tint, written into all four corners.
        final float color = batch.color;
        int idx;

        idx = batch.idx;
        // Corners go bottom-left, top-left, top-right, bottom-right, the order SpriteBatch splits
        // into its two triangles.
        vertices[idx++] = X;
        vertices[idx++] = Y;
        vertices[idx++] = color;
        vertices[idx++] = u;
        vertices[idx++] = v;

        vertices[idx++] = X;
        vertices[idx++] = Y2;
        vertices[idx++] = color;
        vertices[idx++] = u;
        vertices[idx++] = v2;

        vertices[idx++] = X2;
        vertices[idx++] = Y2;
        vertices[idx++] = color;
        vertices[idx++] = u2;
        vertices[idx++] = v2;

        vertices[idx++] = X2;
        vertices[idx++] = Y;
        vertices[idx++] = color;
        vertices[idx++] = u2;
        vertices[idx++] = v;
        // Stored back so that the next draw or flush sees these 20 floats; end() then flushes
        // them.
        batch.idx = idx;
        GameState.batch.end();
    }

    /**
     * Takes the size from GameState.updateViewport, not from the raw p_width and p_height. For
     * example, if that yields 480 by 320, the camera is centred at 240, 160, and render centres
     * the title using the same stored values.
     */
    @Override
    public final void resize(
            final int p_width,
            final int p_height) {
        //new viewport
        // The viewport size is copied into GameState and the camera before the vector goes back to
        // the pool, so nothing keeps a reference to it.
        final Rectangle POS_SIZE = GameState.rectanglePool.obtain();
        //update
        GameState.updateViewport(p_width, p_height, POS_SIZE);
        //store the viewport size
        GameState.viewportWidth = POS_SIZE.width;
        GameState.viewportHeight = POS_SIZE.height;
        
        //update camera
        m_camera.setToOrtho(POS_SIZE.width, POS_SIZE.height);
        //center the camera
        m_camera.position.set(
                POS_SIZE.width * 0.5f,
                POS_SIZE.height * 0.5f, 0.0f);
        //update camera
        m_camera.update();
        //free vector
        GameState.rectanglePool.free(POS_SIZE);
    }
    
    /**
     * Nothing is released on hide; the title texture lives until dispose.
     */
    @Override
    public final void hide() {
        
    }
    
    @Override
    public final void resume() {
        
    }

    /**
     * Frees only the title texture, while the assets loaded in render stay in Assets and the asset
     * manager. Nulling the fields makes a second dispose skip the texture.
     */
    @Override
    public final void dispose() {
        //dispose resources
        if (m_texture != null) {
            m_texture.dispose();
        }
        
        m_texture = null;
        m_camera = null;
    }
}
