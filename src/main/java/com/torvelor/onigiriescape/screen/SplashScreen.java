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
    private int m_loadState;
    private float m_counter;

    @Override
    public final void show() {
        m_camera = new OrthographicCamera();
        m_texture = new Texture(
                Gdx.files.internal("graphics/title.png"));
        m_loadState = 1;
        m_counter = 0;
    }

    @Override
    public final void render(float delta) {
        // The counter starts at zero in show and keeps running through every state, so the
        // five-second hold includes loading time.
        m_counter += delta;
        
        //manage loading
        switch (m_loadState) {
        // State 5 and any unknown state fall here and do nothing, which keeps the game screen from
        // being created a second time.
        default: {
        }
        break;
        case 1: {
            //create the warehouse
            Assets.warehouse = new AssetManager();
            
            com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver resolver;
            resolver = new com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver();
            
            // The TiledMap loader has to be registered before any .tmx file is queued, since the
            // manager picks the loader for a type when it is queued.
            Assets.warehouse.setLoader(TiledMap.class, 
                    new TmxMapLoader(resolver));
            
            //load textures and tilemaps
            Assets.warehouse.load("graphics/sprites.pack", 
                    TextureAtlas.class);
            
            // Every path queued here must match the path later passed to get in state 2; get
            // throws for an asset that was never loaded.
            Assets.warehouse.load("graphics/sample_0.tmx",
                    TiledMap.class);
            
            Assets.warehouse.load("graphics/sample_1.tmx",
                    TiledMap.class);
            
            Assets.warehouse.load("graphics/sample_2.tmx",
                    TiledMap.class);
            
            Assets.warehouse.load("graphics/sample_3.tmx",
                    TiledMap.class);
            
            Assets.warehouse.load("graphics/sample_4.tmx",
                    TiledMap.class);
            
            Assets.warehouse.load("graphics/sample_5.tmx",
                    TiledMap.class);
            
            Assets.warehouse.load("graphics/sample_6.tmx",
                    TiledMap.class);
            
            Assets.warehouse.load("graphics/minigame.tmx",
                    TiledMap.class);
            
            Assets.warehouse.load("graphics/credit_screen.tmx",
                    TiledMap.class);
            
            
            Assets.warehouse.load("graphics/background_1.tmx",
                    TiledMap.class);
            
            Assets.warehouse.load("graphics/background_2.tmx",
                    TiledMap.class);
            
            //sound files
            Assets.warehouse.load("sounds/explode.wav", 
                    Sound.class);
            Assets.warehouse.load("sounds/fall.wav", 
                    Sound.class);
            Assets.warehouse.load("sounds/hurt01.wav", 
                    Sound.class);
            Assets.warehouse.load("sounds/jump.wav", 
                    Sound.class);
            //music
            Assets.warehouse.load("sounds/music.ogg", 
                    Music.class);
            
            Assets.warehouse.load("sounds/cage.ogg", 
                    Music.class);
            
            //load preferences file
            Preferences pref;
            // Changing this name starts from an empty preferences file, and the stored values are
            // lost. They are read only once, while loading.
            pref = Gdx.app.getPreferences("onigiriescape_preferences");
            GameState.enemyCount = pref.getInteger("highscore");
            GameState.lives = pref.getInteger("cageMatchTime");
            //queued, advance state
            m_loadState = 2;
        }
        break;
        case 2: {
            //if everything is loaded...
            if (Assets.warehouse.update()) {
                //atlas
                Assets.atlas =
                    Assets.warehouse.get("graphics/sprites.pack",
                        TextureAtlas.class);
                Array<TextureRegion> frames;
                frames = new Array<TextureRegion>();
                
                Assets.bunnyAnimation =
                    Assets.createAnimation(frames, "onigiri_stand", 4, 0.25f);
                
                Assets.fishAnimation = 
                    Assets.createAnimation(frames, "onigiri_jump", 2, 0.1f);
                
                Assets.birdAnimation =
                    Assets.createAnimation(frames, "onigiri_run", 3, 0.1f);
                
                Assets.catAnimation =
                    Assets.createAnimation(frames, "onigiri_cry", 2, 0.2f);
                
                Assets.dogAnimation = 
                    Assets.createAnimation(frames, "onigiri_fly", 4, 0.1f);
                
                Assets.snakeAnimation =
                    Assets.createAnimation(frames, "onigiri_super_run", 3, 0.1f);
                
                Assets.cageSprite = Assets.atlas.findRegion("onigiri_shoot");
                
                frames.clear();
                
                Assets.loadFrames(frames, "onigiri_dance", 4, false);
                Assets.loadFrames(frames, "onigiri_dance", 4, true);
                
                Assets.ratAnimation = new Animation(0.2f,
                        frames, Animation.PlayMode.LOOP);
                
                Assets.cageAnimation =
                    Assets.createAnimation(frames, "flying_knife", 4, 0.2f);
                
                Assets.lockAnimation = 
                    Assets.createAnimation(frames, "tofu", 2, 0.5f);

                Assets.ropeAnimation =
                    Assets.createAnimation(frames, "kamehameha_begin", 2, 0.1f);

                frames.clear();
                
                //mirrored copy of the kamehameha start
                TextureRegion frameA;
                // A new region is made before flipping so that the atlas's own region stays
                // unflipped for other users.
                frameA = new TextureRegion(Assets.atlas.findRegion("kamehameha_begin", 0));
                frameA.flip(true, false);
                frames.add(frameA);
                
                TextureRegion frameB;
                frameB = new TextureRegion(Assets.atlas.findRegion("kamehameha_begin", 1));
                frameB.flip(true, false);
                frames.add(frameB);
                Assets.bridgeAnimation = new Animation(0.1f,
                        frames, Animation.PlayMode.LOOP);
                //base animations for the sprites
                Assets.netAnimation =
                    Assets.createAnimation(frames, "pudding", 2, 0.5f);
                Assets.trapSprite = Assets.atlas.findRegion("pudding_jump");
                
                Assets.spikeAnimation =
                    Assets.createAnimation(frames, "yeti", 2, 0.5f);
                
                Assets.walkAnimation =
                    Assets.createAnimation(frames, "bowl_stand", 3, 0.2f);
                Assets.jumpAnimation =
                        Assets.createAnimation(frames, "bowl_dance", 4, 0.2f);
                
                Assets.idleAnimation =
                    Assets.createAnimation(frames, "star", 2, 0.2f);
                
                Assets.heartSprite = Assets.atlas.findRegion("tofu_shoot");
                
                Assets.pawSprite = Assets.atlas.findRegion("kamehameha_middle");
                Assets.boneSprite = Assets.atlas.findRegion("explode");
                Assets.ballSprite = Assets.atlas.findRegion("ash");
                Assets.starSprite = Assets.atlas.findRegion("clash");
                
                Assets.coinSprite = Assets.atlas.findRegion("cliff_right");
                // Mirrored copy of the coin region; flipping the copy leaves coinSprite itself
                // unflipped.
                Assets.gemSprite = new TextureRegion(Assets.coinSprite);
                Assets.gemSprite.flip(true, false);
                
                Assets.crateSprite = Assets.atlas.findRegion("yeti_lift");
                
                Assets.titleSprite = Assets.atlas.findRegion("yeti_throw");
                Assets.logoSprite = Assets.atlas.findRegion("ice");
                
                Assets.sunSprite = Assets.atlas.findRegion("main_tutorial");
                Assets.titleBanner = Assets.atlas.findRegion("title");
                
                Assets.hillSprite = Assets.atlas.findRegion("play_button");
                Assets.fenceSprite = Assets.atlas.findRegion("about");
                
                Assets.flowerSprite = Assets.atlas.findRegion("rank");
                Assets.leafSprite = Assets.atlas.findRegion("achievement");
                Assets.rockSprite = Assets.atlas.findRegion("rate");
                Assets.treeSprite = Assets.atlas.findRegion("close");
                Assets.keySprite = Assets.atlas.findRegion("spike");
                Assets.bombSprite = Assets.atlas.findRegion("brick");
                Assets.cloudSprite = Assets.atlas.findRegion("scoreboard");
                
                Assets.bushSprite = Assets.atlas.findRegion("new");
                
                Assets.signSprite = Assets.atlas.findRegion("cage_match");
                
                Assets.rockLayerSprite = Assets.atlas.findRegion("cage_match_backdrop");
                
                Assets.gateSprite = Assets.atlas.findRegion("cage_board");
                Assets.doorSprite = Assets.atlas.findRegion("cage_msg");
                
                Assets.cloudSprites = new TextureRegion[10];
                
                // The array index equals the digit in the region name ("num0" to "num9"), so the
                // loop bound must match the array length of 10.
                for (int i = 0; i < 10; ++i) {
                    Assets.cloudSprites[i] = Assets.atlas.findRegion("num" + i);
                }
                
                Assets.bushSprites = new TextureRegion[10];
                
                for (int i = 0; i < 10; ++i) {
                    Assets.bushSprites[i] = Assets.atlas.findRegion("big_num" + i);
                }
                
                Assets.treeSprites = new TextureRegion[10];
                
                for (int i = 0; i < 10; ++i) {
                    Assets.treeSprites[i] = Assets.atlas.findRegion("score_num" + i);
                }
                
                Assets.groundSprites = new TextureRegion[5];
                
                // Index order runs from the plain medal to platinum; code that indexes by rank
                // depends on it.
                Assets.groundSprites[0] = Assets.atlas.findRegion("medal");
                Assets.groundSprites[1] = Assets.atlas.findRegion("bronze");
                Assets.groundSprites[2] = Assets.atlas.findRegion("silver");
                Assets.groundSprites[3] = Assets.atlas.findRegion("gold");
                Assets.groundSprites[4] = Assets.atlas.findRegion("platinum");
                
                    
                Assets.backgroundLayers = 
                        new TiledMap[7];
                
                // Slot N holds sample_N.tmx; the array length 7 must match the number of sample
                // maps queued in state 1.
                Assets.backgroundLayers[0] = 
                        Assets.warehouse.get("graphics/sample_0.tmx",
                                TiledMap.class);
                
                Assets.backgroundLayers[1] = 
                        Assets.warehouse.get("graphics/sample_1.tmx",
                                TiledMap.class);
                
                Assets.backgroundLayers[2] = 
                        Assets.warehouse.get("graphics/sample_2.tmx",
                                TiledMap.class);
                
                Assets.backgroundLayers[3] = 
                        Assets.warehouse.get("graphics/sample_3.tmx",
                                TiledMap.class);
                
                Assets.backgroundLayers[4] = 
                        Assets.warehouse.get("graphics/sample_4.tmx",
                                TiledMap.class);
                
                Assets.backgroundLayers[5] = 
                        Assets.warehouse.get("graphics/sample_5.tmx",
                                TiledMap.class);
                
                Assets.backgroundLayers[6] = 
                        Assets.warehouse.get("graphics/sample_6.tmx",
                                TiledMap.class);

                
                Assets.foregroundLayers = 
                        new TiledMap[2];
                
                Assets.foregroundLayers[0] = 
                        Assets.warehouse.get("graphics/background_1.tmx",
                                TiledMap.class);
                
                Assets.foregroundLayers[1] = 
                        Assets.warehouse.get("graphics/background_2.tmx",
                                TiledMap.class);
                
                Assets.backgroundLayer =
                        Assets.warehouse.get("graphics/minigame.tmx",
                                TiledMap.class);
                
                Assets.foregroundLayer =
                        Assets.warehouse.get("graphics/credit_screen.tmx",
                                TiledMap.class);
                
                Assets.titleFont = new BitmapFont(Gdx.files.internal("graphics/basic.fnt"), 
                        Assets.atlas.findRegion("basic_font"));
                //change color
                Color color;
                color = new Color();
                Color.rgba8888ToColor(color, 0xD7EB96FF);
                Assets.titleFont.setColor(color);
                
                // A separate font instance so each keeps its own color; sharing one would give
                // both the last color set.
                Assets.bodyFont = new BitmapFont(Gdx.files.internal("graphics/basic.fnt"), 
                        Assets.atlas.findRegion("basic_font"));
                //change color
                color = new Color();
                Color.rgba8888ToColor(color, 0x517D38FF);
                Assets.bodyFont.setColor(color);
                
                Assets.clickSound = Assets.warehouse.get("sounds/jump.wav",
                        Sound.class);
                
                Assets.hitSound = Assets.warehouse.get("sounds/hurt01.wav",
                        Sound.class);
                
                Assets.jumpSound = Assets.warehouse.get("sounds/fall.wav",
                        Sound.class);
                
                Assets.musicTrack = Assets.warehouse.get("sounds/explode.wav",
                        Sound.class);
                
                Assets.buttonSound = Assets.warehouse.get("sounds/music.ogg",
                        Music.class);
                
                Assets.buttonSound.setLooping();
                Assets.buttonSound.setVolume(0.5f);
                
                Assets.pickupSound = Assets.warehouse.get("sounds/cage.ogg",
                        Music.class);
                
                Assets.pickupSound.setLooping();
                Assets.pickupSound.setVolume(0.8f);
                // Advances only after every asset has been fetched, so state 3 and later can rely
                // on all Assets fields being set.
                m_loadState = 3;
            }
        }
        break;
        case 3: {
            //keep the title up for five seconds
            if (m_counter > 5.0f) {
                m_loadState = 4;
            }
        }
        break;
        // Runs for a single frame: the state moves to 5 at once, so the game screen is built only
        // once.
        case 4: {
            GameState.screenStack.pop(true);
            //create the game screen and make it current
            GameScreen game;
            game = new GameScreen();
            GameState.screenStack.nextScreen = game;
            
            game.drawBoard();
            game.state = 1;
            m_loadState = 5;
        }
        break;
        }
        
        
        //clear
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        // Clearing comes after the state switch, so the title is still drawn on the frame the game
        // screen is created.
        Gdx.gl.glClear(Gdx.gl.GL_COLOR_BUFFER_BIT);
        
        //--draw--
        m_camera.update();
        GameState.batch.setProjectionMatrix(m_camera.combined);
        GameState.batch.begin();
        //calculate x and y to center the texture
        final float X, Y;
        final float X2, Y2;
        final float H, W;
        // Centering uses a fixed 128 by 32 box: a 480 by 320 viewport gives X = 176, Y = 144. The
        // far corners add H and W instead, so a different texture size shifts it off centre.
        X = (GameState.viewportWidth - 128.0f) * 0.5f;
        Y = (GameState.viewportHeight - 32.0f) * 0.5f;
        
        //draw texture
        H = m_texture.getWidth();
        W = m_texture.getHeight();
        X2 = X + H;
        Y2 = Y + W;
        
        float[] vertices;
        vertices = GameState.batch.vertices;
        final SpriteBatch batch = GameState.batch;
        
        final Texture texture = m_texture;

        // Fails with the batch's own message instead of writing vertices into a batch that is not
        // between begin and end.
        if (!batch.drawing) throw new IllegalStateException(
                "SpriteBatch.begin must be called before draw.");

        if (texture != batch.lastTexture) {
            batch.switchTexture(texture);
        } else if (batch.idx == vertices.length) {
            batch.flush();
        }

        final float u = 0;
        // v is 1 at the lower edge Y and 0 at the upper edge Y2, so the image's top row lands at
        // the top of the quad.
        final float v = 1 - 0;
        final float u2 = 1;
        final float v2 = 1 - 1;
        final float color = batch.color;
        int idx;

        // Four vertices of five floats each: x, y, packed color, u, v. They go bottom-left,
        // top-left, top-right, bottom-right, and the write index moves on by 20 so later draws
        // append after this quad.
        idx = batch.idx;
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
        batch.idx = idx;
        GameState.batch.end();
    }

    @Override
    public final void resize(
            final int p_width,
            final int p_height) {
        //new viewport
        final Rectangle POS_SIZE;
        // The viewport size is copied into GameState and the camera before the vector goes back to
        // the pool, so nothing keeps a reference to it.
        POS_SIZE = (Rectangle)GameState.vector2Pool.obtain();
        //update
        GameState.updateViewport(p_width, p_height, POS_SIZE);
        //store the viewport size
        GameState.viewportWidth = POS_SIZE.width;
        // render reads these fields to center the title, so the title stays centered after a
        // resize.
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
        GameState.vector2Pool.free(POS_SIZE);
    }
    
    @Override
    public final void hide() {
        
    }
    
    @Override
    public final void resume() {
        
    }

    @Override
    public final void dispose() {
        //dispose resources
        if (m_texture != null) {
            // Texture fields are nulled after disposal, so a second call skips the disposal.
            m_texture.dispose();
        }
        
        m_texture = null;
        m_camera = null;
    }
}
