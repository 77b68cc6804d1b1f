package com.torvelor.onigiriescape.screen;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.torvelor.onigiriescape.Assets;
import com.torvelor.onigiriescape.ScoreStore;
import com.torvelor.onigiriescape.entity.TrackSegment;
import com.torvelor.onigiriescape.entity.Decoration;
import com.torvelor.onigiriescape.entity.NumberRenderer;
import com.torvelor.onigiriescape.entity.PooledSprite;
import com.torvelor.onigiriescape.entity.Player;
import com.torvelor.onigiriescape.core.GameState;
import com.torvelor.onigiriescape.core.InputHandler;
import com.torvelor.onigiriescape.core.TrackMapBag;
import com.torvelor.onigiriescape.core.TileRenderer;
import com.torvelor.onigiriescape.screen2.BowlScreen;
import com.torvelor.onigiriescape.screen2.ChaseScreen;
import com.torvelor.onigiriescape.screen2.ColumnScreen;
import com.torvelor.onigiriescape.screen2.JumpScreen;
import com.torvelor.onigiriescape.screen2.ScreenLoop;
import com.torvelor.onigiriescape.screen2.BeamClashScreen;

import java.util.Iterator;

/** Controla las acciones del juego */
public final class GameScreen implements ScreenLoop.Steppable, Screen {
	/** Los tipos de obstaculo y su frecuencia de aparicion */
	private static final int[] weightedObstacleTypes = {5,5,1,1,1,2,2,2,3,3,3,4,4,4,6,6,6};

	/** El tiempo acumulado en el modo de minijuegos */
	private int cageMatchTime;

	/** El tiempo restante del parpadeo antes de empezar los minijuegos */
	private float blinkTimer;

	/** El tiempo del ultimo cambio de visibilidad del parpadeo */
	private float lastBlinkToggle;

	/** Si se muestra la imagen que parpadea */
	private boolean blinkVisible;

	/** Si se supero el mejor tiempo */
	private boolean newBestCageMatchTime;

	/** El rango de la distancia recorrida */
	private int distanceLevel;

	/** El tiempo de la animacion del menu */
	private float animTime;

	/** El obstaculo que inicio el minijuego actual */
	private PooledSprite pendingObstacle;

	/** El tiempo restante del impulso */
	private float countdown;

	/** El tiempo desde que termino la carrera */
	private float elapsedTime;

	/** Si se supero la mejor distancia */
	private boolean newRecord;

	/** El estado actual del juego */
	int state = 0;

	/** El temporizador de pasos fijos */
	private ScreenLoop.Runner stepRunner = new ScreenLoop.Runner();

	/** La camara que sigue al personaje */
	private OrthographicCamera playerCamera;

	/** La camara para los elementos fijos */
	private OrthographicCamera hudCamera;

	/** La camara para el fondo */
	private OrthographicCamera backgroundCamera;

	/** El personaje del juego */
	private Player player;

	/** Elige los mapas de terreno segun la distancia */
	private TrackMapBag trackMapBag;

	/** Las areas de terreno jugable */
	private TrackSegment[] groundSegments;

	/** Los decorados de fondo */
	private Decoration[] backgrounds;

	/** Los obstaculos activos */
	private Array obstacles;

	/** Dibuja los numeros del marcador */
	private NumberRenderer hud;

	/** Las entradas del jugador */
	private InputHandler input;

	/** Los botones del cuadro de resultados */
	private Rectangle restartButton, leftResultButton, rightResultButton;

	/** La posicion del cuadro de resultados */
	private Vector2 resultBoxOrigin;

	/** Los botones del menu principal */
	private Rectangle menuScreenButton, achievementsButton, rateButton, leaderboardsButton;

	/** Los limites del area de comenzar/reanudar */
	private Rectangle playButton, cageMatchButton;

	/** La bolsa de tipos de obstaculo por aparecer */
	private IntArray obstacleTypeBag;

	/** La bolsa de minijuegos por jugar */
	private IntArray typeBag;

	/** Crea la pantalla y sus objetos */
	public GameScreen() {
		stepRunner.screen = this;
		playerCamera = new OrthographicCamera();
		hudCamera = new OrthographicCamera();
		backgroundCamera = new OrthographicCamera();
		player = new Player();
		trackMapBag = new TrackMapBag();
		trackMapBag.baseCount = 3;
		trackMapBag.maxCount = Assets.trackMaps.length;
		trackMapBag.distanceStep = 250.0F;
		groundSegments = new TrackSegment[3];
		groundSegments[0] = new TrackSegment();
		groundSegments[1] = new TrackSegment();
		groundSegments[2] = new TrackSegment();
		backgrounds = new Decoration[2];
		backgrounds[0] = new Decoration();
		backgrounds[1] = new Decoration();
		obstacles = new Array(false, 8);
		hud = new NumberRenderer();
		input = new InputHandler();
		restartButton = new Rectangle();
		leftResultButton = new Rectangle();
		rightResultButton = new Rectangle();
		resultBoxOrigin = new Vector2();
		menuScreenButton = new Rectangle();
		achievementsButton = new Rectangle();
		rateButton = new Rectangle();
		leaderboardsButton = new Rectangle();
		playButton = new Rectangle();
		cageMatchButton = new Rectangle();
		obstacleTypeBag = new IntArray(false, 64);
		typeBag = new IntArray(false, 16);
	}

	/** Devuelve el rango segun la distancia recorrida */
	private static int getRank(int distance) {
		// Rank goes from 1 to 5 by distance; 499 gives 1 and 1500 gives 3.
		return distance < 500 ? 1 : distance < 1500 ? 2 : distance < 3000 ? 3 : distance < 8000 ? 4 : 5;
	}

	/** Imprime un numero con digitos pequenos, alineado a la derecha */
	private static void drawNumber(int number, SpriteBatch batch, float posX, float posY) {
		// Digits are drawn from the last one leftward 6 units apart, so posX is the position of
		// the last digit; 123 puts 3 at posX and 1 at posX - 12. The number must be 0 or more.
		for (; number > 9; number = (int) (number / 10.0F)) {
			batch.draw(Assets.scoreNumberSprites[number % 10], posX, posY);
			posX -= 6.0F;
		}
		batch.draw(Assets.scoreNumberSprites[number], posX, posY);
	}

	/** Cubre la pantalla con el mosaico de fondo */
	private static void drawBackground(SpriteBatch batch) {
		TextureRegion tile = Assets.cageMatchBackdropSprite;
		// One extra row and column cover the part tile at the edge; a 240-high view gives 16 rows.
		int rows = (int) (GameState.viewportHeight / 16.0F) + 1;
		int cols = (int) (GameState.viewportWidth / 16.0F) + 1;
		for (int row = 0; row < rows; row++) {
			for (int col = 0; col < cols; col++) {
				batch.draw(tile, col * 16.0F, row * 16.0F);
			}
		}
	}

	/** Quita el obstaculo y lo devuelve al pool */
	private void removeObstacle(PooledSprite obstacle) {
		obstacles.removeValue(obstacle);
		recycleObstacle(obstacle);
	}

	/** Envia el puntaje al helper */
	private void shareScore(String string, int distance) {
		// Se proyecta el cuadro de resultados
		Vector3 bottomLeft = new Vector3();
		Vector3 topRight = new Vector3();
		bottomLeft.x = resultBoxOrigin.x;
		bottomLeft.y = resultBoxOrigin.y;
		// The box is 160x80 from resultBoxOrigin, the same size used to center it in resize.
		topRight.x = bottomLeft.x + 160.0F;
		topRight.y = bottomLeft.y + 80.0F;
		hudCamera.project(bottomLeft);
		hudCamera.project(topRight);

		// Se obtienen las medidas y se comparte
		int maxY = (int)topRight.y, maxX = (int)topRight.x, minX = (int)bottomLeft.x, minY = (int)bottomLeft.y;
		// Math.abs keeps width and height positive whichever way the projected axes point.
		GameState.gameServices.shareScreenshot(string, distance, minX, minY, Math.abs(maxX - minX), Math.abs(maxY - minY));
	}

	/** Abre el minijuego del tipo indicado sin limite de distancia */
	private static void openCageMatchMinigame(int type) {
		switch (type) {
		case 1: {
			ChaseScreen cageScreen = new ChaseScreen();
			GameState.screenStack.nextScreen = cageScreen;
			// 50000 is passed in place of the run distance that the collision code sends.
			cageScreen.startRound(50000);
			break;
		}
		case 2: {
			BeamClashScreen lockScreen = new BeamClashScreen();
			GameState.screenStack.nextScreen = lockScreen;
			lockScreen.startRound(50000);
			break;
		}
		case 3: {
			JumpScreen spikeScreen = new JumpScreen();
			GameState.screenStack.nextScreen = spikeScreen;
			spikeScreen.startRound(50000);
			break;
		}
		case 4: {
			BowlScreen walkScreen = new BowlScreen();
			GameState.screenStack.nextScreen = walkScreen;
			walkScreen.startRound(50000);
			break;
		}
		case 6: {
			ColumnScreen netScreen = new ColumnScreen();
			GameState.screenStack.nextScreen = netScreen;
			netScreen.startRound(50000);
			break;
		}
		default:
			break;
		}
	}

	/** Limpia el obstaculo y lo devuelve al pool */
	private static void recycleObstacle(PooledSprite obstacle) {
		// The cell is cleared so the segment recycling loop never matches a pooled obstacle, and
		// the time is reset so its animation restarts from the first frame.
		obstacle.segment = null;
		obstacle.time = 0.0F;
		GameState.itemPool.free(obstacle);
	}

	/** Actualiza al personaje y lo hace saltar al tocar la pantalla */
	private void updatePlayer(float deltaTime) {
		if (input.touched) {
			// A jump is only possible from state 1; it adds 256 to the vertical speed.
			if (player.state == 1) {
				player.velocity.y += 256.0F;
				player.state = 2;
				player.hitbox.set(2.0F, 0.0F, 11.0F, 13.0F);
				GameState.playSound(Assets.jumpSound);
			}
		}
		player.timer += deltaTime;
		// The position before update is kept in target and used by the collision checks as the
		// previous position.
		player.previousPosition.x = player.position.x;
		player.previousPosition.y = player.position.y;
		switch (player.state) {
		case 1:
			player.update(deltaTime);
			break;
		case 2:
			player.update(deltaTime);
			break;
		default:
			break;
		}
	}

	/** Avanza la animacion de los obstaculos */
	private void animateObstacles(float deltaTime) {
		Iterator iterator = obstacles.iterator();
		while (iterator.hasNext()) {
			((PooledSprite) iterator.next()).time += deltaTime;
		}
	}

	/** Empieza la carrera */
	private void startRun() {
		player.setRunning();
		state = 2;
	}

	/** Termina la carrera y muestra el resultado */
	private void endRun() {
		player.state = 4;
		elapsedTime = 0.0F;
		// The best distance and the best cage-match time are saved together.
		newRecord = GameState.runDistance > GameState.bestDistance;
		if (newRecord) {
			ScoreStore.saveScores(GameState.bestDistance = GameState.runDistance, GameState.bestCageMatchTime);
		}
		int rank = getRank(GameState.runDistance);
		int distance = GameState.runDistance;
		// distanceLevel is the rank minus one, from 0 to 4, and indexes medalSprites; 500 m gives
		// 1.
		distanceLevel = distance >= 500 ? distance < 1500 ? 1 : distance < 3000 ? 2 : distance < 8000 ? 3 : 4 : 0;
		GameState.gameServices.submitScoreAndUnlock(GameState.runDistance, rank);
		state = 3;
	}

	/** Saca el siguiente minijuego de la bolsa, rellenandola si esta vacia */
	private int nextCageMatchMinigame() {
		// The bag is filled only when empty, with types 4, 3, 1, 2 and 6 twice each; type 5 is
		// never added, so the boost never becomes a minigame.
		if (typeBag.size == 0) {
			for (int round = 0; round < 2; round++) {
				typeBag.add(4);
				typeBag.add(3);
				typeBag.add(1);
				typeBag.add(2);
				typeBag.add(6);
			}
			typeBag.shuffle();
		}
		return typeBag.pop();
	}

	/** Prepara el parpadeo antes de los minijuegos */
	private void startCageMatchBlink() {
		blinkTimer = 2.0F;
		lastBlinkToggle = 2.0F;
		blinkVisible = true;
	}

	/** Centra la camara en el personaje */
	private void updateCamera() {
		// The camera center is half a viewport right of the player minus 32, so the player stays
		// 32 units from the left edge.
		playerCamera.position.x = GameState.viewportWidth * 0.5F + player.renderPosition.x - 32.0F;
		playerCamera.update();
	}

	@Override
	public final void show() {
		switch (state) {
		case 4:
			// GameState.score holds the minigame result: 2 ends the run, 1 continues it and
			// removes the obstacle that started the minigame; any other value leaves the state at
			// 4.
			if (GameState.minigameResult == 2) {
				// Se termina la carrera
				GameState.minigameResult = 0;
				endRun();
			} else if (GameState.minigameResult == 1) {
				// Se continua la carrera y se retira el obstaculo
				if (pendingObstacle != null) {
					removeObstacle(pendingObstacle);
					pendingObstacle = null;
				}
				GameState.minigameResult = 0;
				state = 2;
			}
			GameState.stopMusic(Assets.cageMusic);
			GameState.playMusic(Assets.music);
			// The input handler is set again and its flags cleared so a touch made in the minigame
			// does not carry into this screen.
			com.badlogic.gdx.Gdx.input.setInputProcessor(input);
			input.touched = false;
			input.backPressed = false;
			break;
		case 9:
			// In minigame mode a result of 1 adds 10 seconds and opens the next minigame; anything
			// else ends the mode and adds GameState.level to the time.
			if (GameState.minigameResult == 1) {
				// Se suma tiempo y se juega otro minijuego
				GameState.secondsSurvived = 0;
				cageMatchTime += 10;
				openCageMatchMinigame(nextCageMatchMinigame());
				break;
			}
			// Se muestra el resultado del modo
			newBestCageMatchTime = false;
			cageMatchTime += GameState.secondsSurvived;
			if (GameState.bestCageMatchTime < cageMatchTime) {
				GameState.bestCageMatchTime = cageMatchTime;
				newBestCageMatchTime = true;
			}
			ScoreStore.saveScores(GameState.bestDistance, GameState.bestCageMatchTime);
			GameState.gameServices.submitScore(GameState.bestCageMatchTime * 1000);
			state = 10;
			com.badlogic.gdx.Gdx.input.setInputProcessor(input);
			input.touched = false;
			input.backPressed = false;
			break;
		default:
			GameState.stopMusic(Assets.cageMusic);
			GameState.playMusic(Assets.music);
			com.badlogic.gdx.Gdx.input.setInputProcessor(input);
			input.touched = false;
			input.backPressed = false;
			break;
		}
	}

	/** Avanza el temporizador de pasos fijos */
	@Override
	public final void render(float deltaTime) {
		stepRunner.step(deltaTime);
	}

	@Override
	public final void resize(int width, int height) {
		// Ajusto el viewport virtual del juego
		Rectangle dimension = GameState.rectanglePool.obtain();
		GameState.updateViewport(width, height, dimension);
		playerCamera.setToOrtho(dimension.width, dimension.height);
		playerCamera.position.set(dimension.width * 0.5f, dimension.height * 0.5f, 0f);
		playerCamera.update();
		hudCamera.setToOrtho(dimension.width, dimension.height);
		hudCamera.position.set(playerCamera.position);
		hudCamera.update();
		backgroundCamera.setToOrtho(dimension.width, dimension.height);
		backgroundCamera.position.set(playerCamera.position);
		backgroundCamera.update();
		GameState.viewportWidth = dimension.width;
		GameState.viewportHeight = dimension.height;
		GameState.rectanglePool.free(dimension);

		// Se calcula el origen del cuadro de resultados
		resultBoxOrigin.x = (GameState.viewportWidth - 160f) * 0.5f;
		resultBoxOrigin.y = (GameState.viewportHeight - 80f) * 0.5f;

		// Se calcula la imagen de reiniciar
		restartButton.height = restartButton.width = 24;
		restartButton.x = resultBoxOrigin.x + 68f;
		restartButton.y = resultBoxOrigin.y + 8f;

		// Se calcula la imagen de compartir
		leftResultButton.height = leftResultButton.width = 24;
		// The three 24x24 buttons sit 28, 68 and 108 units into the box, so there are 16 units
		// between them.
		leftResultButton.x = resultBoxOrigin.x + 28f;
		leftResultButton.y = restartButton.y;

		// Se calcula la imagen del menu
		rightResultButton.x = resultBoxOrigin.x + 108f;
		rightResultButton.y = restartButton.y;
		rightResultButton.height = rightResultButton.width = 24;
	}

	@Override
	public final void hide() {
		com.badlogic.gdx.Gdx.input.setInputProcessor(null);
	}

	/** Actualiza cada objeto del juego */
	@Override
	public final void update(float deltaTime) {
		switch (state) {
		case 1:
			// Se colocan los botones del menu principal
			menuScreenButton.x = GameState.viewportWidth - 26.0F;
			menuScreenButton.y = GameState.viewportHeight - 26.0F;
			menuScreenButton.height = menuScreenButton.width = 24;
			rateButton.x = menuScreenButton.x;
			rateButton.y = menuScreenButton.y - 32.0F;
			rateButton.height = rateButton.width = 24;
			achievementsButton.x = GameState.viewportWidth - 26.0F;
			achievementsButton.y = 40.0F;
			achievementsButton.height = achievementsButton.width = 24;
			leaderboardsButton.x = GameState.viewportWidth - 58.0F;
			leaderboardsButton.y = 40.0F;
			leaderboardsButton.height = leaderboardsButton.width = 24;
			playButton.x = (GameState.viewportWidth - 65.0F) * 0.5F;
			playButton.y = 40.0F;
			playButton.width = 65.0F;
			playButton.height = 24.0F;
			// This 16x48 area starts minigame mode, and the door sprite drawn above it blinks.
			cageMatchButton.set(32.0F, 32.0F, 16.0F, 48.0F);
			updateCamera();
			GameState.gameServices.showBanner();
			state = 5;
			break;
		case 2: {
			updatePlayer(deltaTime);
			animateObstacles(deltaTime);
			
			// Se intercambia el fondo al salir de cada lado
			float backgroundMinX = backgroundCamera.position.x - 640f - GameState.viewportWidth;
			// Two 640-wide backgrounds leapfrog by 1280 once one is fully left of the view, so
			// they always cover it.
			if (backgrounds[0].position.x < backgroundMinX) {
				backgrounds[0].position.x += 640f * 2;
			}
			if (backgrounds[1].position.x < backgroundMinX) {
				backgrounds[1].position.x += 640f * 2;
			}

			// Se crea el escenario en la direccion del personaje y se recicla el anterior
			if (playerCamera.position.x > groundSegments[1].posX + GameState.viewportWidth ) {
				TrackSegment temp = groundSegments[0];
				groundSegments[0] = groundSegments[1];
				groundSegments[1] = groundSegments[2];
				groundSegments[2] = temp;
				temp.posX = groundSegments[1].posX + 640f;

				// Se elige el mapa, con mas variedad segun la distancia
				TrackMapBag levels = trackMapBag;
				int distance = GameState.runDistance;
				// The map count is read only when the bag is empty, so new maps show up after the
				// current bag is used up; resetRun sets its size to 0 to force a fresh fill.
				if (levels.bag.size == 0) {
					// Map variety grows with distance: 3 maps at the start, one more per 250 m,
					// capped at the number of layers. At 600 m that is maps 0 to 4, each added
					// twice for 10 entries.
					int count = (int) (distance / levels.distanceStep) + levels.baseCount;
					if (count > levels.maxCount) {
						count = levels.maxCount;
					}
					for (int level = 0; level < count; level++) {
						levels.bag.add(level);
						levels.bag.add(level);
					}
					levels.bag.shuffle();
				}
				temp.mapIndex = levels.bag.pop();
				
				// The loop runs backwards because removing by index moves later entries down.
				for (int index = obstacles.size - 1; index >= 0; index--) {
					PooledSprite obstacle = (PooledSprite) obstacles.get(index);
					if (obstacle.segment == temp) {
						obstacles.removeIndex(index);
						recycleObstacle(obstacle);
					}
				}
			
				// Se acumula la probabilidad de aparicion, menor con la distancia
				temp.obstacleCount = 0;
				// Each recycled segment adds between 0.1 and 1 to the spawn chance: 1 at 0 m, 0.5
				// at 500 m, 0.1 from 900 m on.
				GameState.spawnChance += com.badlogic.gdx.math.MathUtils.clamp(1.0f - GameState.runDistance * 0.001f, 0.1f, 1f);
				
				// Se evalua si se debe generar algun obstaculo
				if (temp.obstacleCount == 0 && GameState.spawnChance > com.badlogic.gdx.math.MathUtils.random()) {
					temp.obstacleCount++;
					// The chance builds up again from 0 after each obstacle.
					GameState.spawnChance = 0;

					PooledSprite obstacle = (PooledSprite) GameState.itemPool.obtain();
					obstacles.add(obstacle);

					// Se obtiene el tipo de obstaculo
					if (obstacleTypeBag.size == 0) {
						// 17 weights added three times each give 51 entries, within the capacity
						// of 64; type 5 is listed twice and the others three times, so the boost
						// gets 6 entries and each minigame 9.
						for (int weight: weightedObstacleTypes) {
							obstacleTypeBag.add(weight);
							obstacleTypeBag.add(weight);
							obstacleTypeBag.add(weight);
						}
						obstacleTypeBag.shuffle();
					}

					/* Se actualiza el estado actual */
					int type = obstacle.type = obstacleTypeBag.pop();
					obstacle.segment = temp;
					obstacle.time = 0;

					// Se obtiene la animacion
					switch (type) {
					case 1:
						obstacle.animation = Assets.flyingKnifeAnimation;
						break;
					case 2:
						obstacle.animation = Assets.tofuAnimation;
						break;
					case 3:
						obstacle.animation = Assets.yetiAnimation;
						break;
					case 4:
						obstacle.animation = Assets.bowlStandAnimation;
						break;
					case 5:
						obstacle.animation = Assets.starAnimation;
						break;
					case 6:
						obstacle.animation = Assets.puddingAnimation;
						break;
					default:
						break;
					}

					// Se busca la capa de monstruos del mapa
					com.badlogic.gdx.maps.MapLayer monsterLayer = null;
					Iterator iter = temp.getMap().layers.layers.iterator();
					while (iter.hasNext()) {
						com.badlogic.gdx.maps.MapLayer mapLayer = (com.badlogic.gdx.maps.MapLayer) iter.next();
						if ("monster".equals(mapLayer.name)) {
							monsterLayer = mapLayer;
							break;
						}
					}

					// Se selecciona al azar el punto de aparicion
					com.badlogic.gdx.maps.MapObjects spawnObjects = monsterLayer.objects;
					int spawnIndex = com.badlogic.gdx.math.MathUtils.random(0, spawnObjects.objects.size - 1);
					com.badlogic.gdx.maps.objects.RectangleMapObject spawnPoint = spawnObjects.objects.get(spawnIndex);

					// Se coloca el obstaculo alineado a la malla
					obstacle.position.y = temp.posY + spawnPoint.rectangle.y;
					float baseX = temp.posX + spawnPoint.rectangle.x;
					float random = com.badlogic.gdx.math.MathUtils.random();
					// The spawn x is snapped to the 16-unit grid within the object's width: width
					// 64 and a draw of 0.5 gives 32 units past baseX.
					obstacle.position.x = (int) (spawnPoint.rectangle.width * random / 16.0F) * 16.0F + baseX;
				}
			}

			// Distance is one meter per 8 units past the start x of 48, so x 848 gives 100 m;
			// resetRun resets the player to 48 so a new run starts at 0.
			GameState.runDistance = (int)((player.position.x - 48) * 0.125f);

			// Se forma el area del personaje
			Rectangle playerRectangle = GameState.rectanglePool.obtain();
			playerRectangle.x = player.position.x + player.hitbox.x;
			playerRectangle.y = player.position.y + player.hitbox.y;
			playerRectangle.width = player.hitbox.width;
			playerRectangle.height = player.hitbox.height;
			Rectangle tempRectangle = GameState.rectanglePool.obtain();
			tempRectangle.width = 640;
			tempRectangle.height = 240;

			// Se busca el mapa que contiene al personaje
			com.badlogic.gdx.maps.Map collisionTexture = null;
			for (TrackSegment groundSegment : groundSegments) {
				// Se forma el area del segmento
				tempRectangle.x = groundSegment.posX;
				tempRectangle.y = groundSegment.posY;

				float left = playerRectangle.x;
				float right = playerRectangle.width + left;
				float bottom = playerRectangle.y;
				float top = playerRectangle.height + bottom;

				// Si el personaje esta completamente dentro
				if (left > tempRectangle.x && left < tempRectangle.x + tempRectangle.width && right > tempRectangle.x
						&& right < tempRectangle.x + tempRectangle.width && bottom > tempRectangle.y
						&& bottom < tempRectangle.y + tempRectangle.height && top > tempRectangle.y
						&& top < tempRectangle.y + tempRectangle.height) {
					collisionTexture = groundSegment.getMap();
					break;
				}
			}
			
			/* Se evalua si colisiona con el terreno al caminar */
			if (collisionTexture != null) {
				// Se usa la posicion horizontal anterior del jugador
				playerRectangle.x = player.previousPosition.x + player.hitbox.x;
				final int rowMin = (int) ((playerRectangle.y - tempRectangle.y) / 16.0F);
				final int rowMax = rowMin + 1;
				final int colMin = (int) ((playerRectangle.x - tempRectangle.x) / 16.0F);
				final int colMax = colMin + 1;

				// Se evalua que se apoye en un bloque de terreno
				boolean groundCollision = true;
				Rectangle collisionRectangle = GameState.rectanglePool.obtain();
				collisionRectangle.width = 16.0F;
				collisionRectangle.height = 16.0F;
				com.badlogic.gdx.maps.tiled.TiledMapTileLayer grassLayer = (com.badlogic.gdx.maps.tiled.TiledMapTileLayer) collisionTexture.layers.layers.get(0);
				mainLoop: for (int col = colMin; col <= colMax; col++)
					for (int row = rowMax; row >= rowMin; row--) {
						// No se evalua a un bloque vacio
						if (grassLayer.getCell(col, row) == null) {
							continue;
						}

						// Se forma el area del terreno y se evalua
						collisionRectangle.x = tempRectangle.x + col * 16;
						collisionRectangle.y = tempRectangle.y + row * 16;
						// A block counts as floor only if the player's bottom was at or above its
						// top on the previous step, so rising into a block from below never lands.
						if (collisionRectangle.overlaps(playerRectangle) && player.previousPosition.y + player.hitbox.y >= collisionRectangle.y + collisionRectangle.height) {
							player.position.y = collisionRectangle.y + collisionRectangle.height + player.hitbox.y;
							player.velocity.y = 0;

							// Se aterriza del salto
							if (player.state == 2) {
								player.setRunning();
							}

							// No caiga
							groundCollision = false;

							// No se evaluan mas bloques
							break mainLoop;
						}
					}
				
				// Se forma el area actual del jugador
				playerRectangle.y = player.position.y + player.hitbox.y;
				playerRectangle.x = player.position.x + player.hitbox.x;
				final int colMin2 = (int) ((playerRectangle.x - tempRectangle.x) / 16.0F);
				final int colMax2 = colMin2 + 1;
				final int rowMin2 = (int) ((playerRectangle.y - tempRectangle.y) / 16.0F);
				final int rowMax2 = rowMin2 + 1;

				// Se evalua que se superponga a un bloque lateral de terreno
				mainLoop: for (int col = colMin2; col <= colMax2; col++)
					for (int row = rowMax2; row >= rowMin2; row--) {
						// No se evalua a un bloque vacio
						com.badlogic.gdx.maps.tiled.TiledMapTileLayer.Cell groundTile = grassLayer.getCell(col, row);
						if (groundTile == null) {
							continue;
						}

						// Se forma el area del terreno y se evalua
						collisionRectangle.x = tempRectangle.x + col * 16;
						collisionRectangle.y = tempRectangle.y + row * 16;
						if (collisionRectangle.overlaps(playerRectangle)) {
							// Solo los bloques de suelo detienen al jugador
							if (!"ground".equals(groundTile.tile.getProperties().properties.get("type"))) {
								continue;
							}

							// Se retrocede
							if (player.previousPosition.x <= collisionRectangle.x) {
								player.position.x = collisionRectangle.x - player.hitbox.width - player.hitbox.x;
								player.velocity.x = 0;

								// No se evaluan mas bloques
								break mainLoop;
							}
						}
					}

				// Se cae al no tener suelo
				if (groundCollision) {
					player.state = 2;
					player.hitbox.set(2, 0, 11, 13);
				}
				
				// Se libera los rectangulos
				GameState.rectanglePool.free(collisionRectangle);
			}
			GameState.rectanglePool.free(playerRectangle);
			GameState.rectanglePool.free(tempRectangle);

			// Obstacles are not checked while boosting.
			if (!player.boosting) {
				/* Se evalua si colisiona con algun obstaculo */
				Rectangle playerBounds = GameState.rectanglePool.obtain();
				Rectangle spikeRectangle = GameState.rectanglePool.obtain();
				playerBounds.set(player.position.x + player.hitbox.x, player.position.y + player.hitbox.y, player.hitbox.width, player.hitbox.height);
				for (PooledSprite obstacle : (Iterable<PooledSprite>) obstacles) {
					spikeRectangle.x = obstacle.position.x + obstacle.bounds.x;
					spikeRectangle.y = obstacle.position.y + obstacle.bounds.y;
					spikeRectangle.width = obstacle.bounds.width;
					spikeRectangle.height = obstacle.bounds.height;

					if (spikeRectangle.overlaps(playerBounds)) {
						switch (obstacle.type) {
						// Every minigame obstacle sets state 4, keeps the obstacle in
						// pendingObstacle and clears GameState.score so that show() reads a fresh
						// result on return.
						case 1: {
							state = 4;
							pendingObstacle = obstacle;
							GameState.minigameResult = 0;
							ChaseScreen cageScreen = new ChaseScreen();
							GameState.screenStack.nextScreen = cageScreen;
							cageScreen.startRound(GameState.runDistance);
							break;
						}
						case 2: {
							state = 4;
							pendingObstacle = obstacle;
							GameState.minigameResult = 0;
							BeamClashScreen lockScreen = new BeamClashScreen();
							GameState.screenStack.nextScreen = lockScreen;
							lockScreen.startRound(GameState.runDistance);
							break;
						}
						case 3: {
							state = 4;
							pendingObstacle = obstacle;
							GameState.minigameResult = 0;
							JumpScreen spikeScreen = new JumpScreen();
							GameState.screenStack.nextScreen = spikeScreen;
							spikeScreen.startRound(GameState.runDistance);
							break;
						}
						case 4: {
							state = 4;
							pendingObstacle = obstacle;
							GameState.minigameResult = 0;
							BowlScreen walkScreen = new BowlScreen();
							GameState.screenStack.nextScreen = walkScreen;
							walkScreen.startRound(GameState.runDistance);
							break;
						}
						// The boost lasts 10 seconds and takes its obstacle off the track at once,
						// without a minigame.
						case 5:
							countdown = 10f;
							removeObstacle(obstacle);
							player.boosting = true;
							player.acceleration = 2048;
							break;
						case 6: {
							state = 4;
							pendingObstacle = obstacle;
							GameState.minigameResult = 0;
							ColumnScreen netScreen = new ColumnScreen();
							GameState.screenStack.nextScreen = netScreen;
							netScreen.startRound(GameState.runDistance);
							break;
						}
						default:
							break;
						}
					}	
				}
				GameState.rectanglePool.free(playerBounds);
				GameState.rectanglePool.free(spikeRectangle);
			}
			
			if (player.boosting) {
				// The reset happens on the step after countdown drops below zero, since the
				// decrement comes after the check.
				if (countdown < 0f) {
					player.resetBoost();
				}
				countdown -= deltaTime;
			}

			// Falling with the hitbox bottom below 0 ends the run.
			if (player.position.y + player.hitbox.y < 0f) {
				player.position.y = -16;
				GameState.playSound(Assets.fallSound);
				
				// Se termina la carrera
				endRun();
			}
			
			// Se regresa al menu
			if (input.backPressed) {
				resetRun();
				GameState.gameServices.showBanner();
				GameState.gameServices.showInterstitial();
				state = 5;
			}
			break;
		}
		case 3:
			elapsedTime += deltaTime;
			updatePlayer(deltaTime);
			animateObstacles(deltaTime);
			// Taps are ignored for the first second, while the result box is not drawn yet.
			if (input.touched && elapsedTime > 1.0F) {
				GameState.unprojectTouch(hudCamera, input, GameState.touchPoint);

				// Se reinicia la carrera
				if (restartButton.contains(GameState.touchPoint.x, GameState.touchPoint.y)) {
					resetRun();
					startRun();
				}

				// Se comparte la distancia
				if (leftResultButton.contains(GameState.touchPoint.x, GameState.touchPoint.y)) {
					shareScore("I ran " + GameState.runDistance + "m in #OnigiriEscape http://share.example/game", GameState.runDistance);
				}
				if (rightResultButton.contains(GameState.touchPoint.x, GameState.touchPoint.y)) {
					GameState.gameServices.showLeaderboard(GameState.runDistance, getRank(GameState.runDistance));
				}
			}
			
			// Se regresa al menu
			if (input.backPressed) {
				resetRun();
				GameState.gameServices.showBanner();
				GameState.gameServices.showInterstitial();
				state = 5;
			}
			break;
		case 5:
			updatePlayer(deltaTime);
			animateObstacles(deltaTime);
			animTime += deltaTime;

			// Se evalua el toque sobre el menu
			if (input.touched) {
				// Se obtiene la posicion del toque
				GameState.unprojectTouch(hudCamera, input, GameState.touchPoint);
				float touchX = GameState.touchPoint.x, touchY = GameState.touchPoint.y;

				// Se valida si se apreto el boton de Empezar
				if (playButton.contains(touchX, touchY)) {
					GameState.gameServices.hideBanner();
					state = 6;
				}

				// Se abre la pantalla del menu
				else if (menuScreenButton.contains(touchX, touchY)) {
					GameState.screenStack.nextScreen = new MenuScreen();
				}

				// Se valida si se apreto el boton de Mostrar Ayuda
				else if (rateButton.contains(touchX, touchY)) {
					GameState.gameServices.rateApp();
				}

				// Se valida si se apreto el boton de mostrar Rankings
				else if (achievementsButton.contains(touchX, touchY)) {
					GameState.gameServices.showAchievements();
				}
				
				else if (leaderboardsButton.contains(touchX, touchY)) {
					GameState.gameServices.showLeaderboards();
				}

				// Se empieza el modo de minijuegos
				else if (cageMatchButton.contains(touchX, touchY)) {
					GameState.gameServices.unlockAchievement();
					GameState.gameServices.hideBanner();
					GameState.stopMusic(Assets.music);
					GameState.playMusic(Assets.cageMusic);
					
					// Se pone el parpadeo antes del primer minijuego
					startCageMatchBlink();
					state = 8;
				}
			}
			
			// Se sale del juego
			if (input.backPressed) {
				com.badlogic.gdx.Gdx.app.exit();
				state = 7;
			}
			break;
		case 6:
			updatePlayer(deltaTime);
			animateObstacles(deltaTime);
			if (input.touched) {
				startRun();
			}
			
			// Se regresa al menu
			if (input.backPressed) {
				state = 5;
			}
			break;
		case 8:
			// The blink lasts 2 seconds and toggles every 0.1 seconds, about 20 times.
			if (blinkTimer > 0) {
				blinkTimer -= deltaTime;
			
				// Se alterna la visibilidad de la imagen
				if (blinkTimer < lastBlinkToggle - 0.1f) {
					lastBlinkToggle = blinkTimer;
					blinkVisible = !blinkVisible;
				}
				break;
			}
			// The result, level and time are cleared before the first minigame of the mode.
			GameState.minigameResult = 0;
			GameState.secondsSurvived = 0;
			cageMatchTime = 0;
			state = 9;
			openCageMatchMinigame(nextCageMatchMinigame());
			break;
		case 10:
			// Se regresa al menu
			if (input.backPressed) {
				GameState.gameServices.showBanner();
				GameState.gameServices.showInterstitial();
				state = 5;
				GameState.stopMusic(Assets.cageMusic);
				GameState.playMusic(Assets.music);
				break;
			}
			if (input.touched) {
				GameState.unprojectTouch(hudCamera, input, GameState.touchPoint);

				// Se regresa al menu
				if (input.backPressed || leftResultButton.contains(GameState.touchPoint.x, GameState.touchPoint.y)) {
					GameState.gameServices.showBanner();
					GameState.gameServices.showInterstitial();
					state = 5;
					GameState.stopMusic(Assets.cageMusic);
					GameState.playMusic(Assets.music);
				}

				// Se reinicia el modo o se comparte el tiempo
				if (restartButton.contains(GameState.touchPoint.x, GameState.touchPoint.y)) {
					startCageMatchBlink();
					state = 8;
				}
				if (rightResultButton.contains(GameState.touchPoint.x, GameState.touchPoint.y)) {
					shareScore("I survived " + cageMatchTime + "s in #OnigiriEscape http://share.example/game", cageMatchTime);
				}
			}
			break;
		default:
			break;
		}
		// The flags are cleared every step so one touch or back press is handled only once.
		input.touched = false;
		input.backPressed = false;
	}

	@Override
	public final void resume() {
		if (GameState.runDistance > 0) {
			updateCamera();
		}
	}

	@Override
	public final void draw(float deltaTime) {
		int count = 1;

		// Se limpia la pantalla
		com.badlogic.gdx.Gdx.gl.glClearColor(0, 0, 0, 1);
		com.badlogic.gdx.Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Se obtiene el graficador
		SpriteBatch batch = GameState.batch;

		switch (state) {
		case 2:
			player.interpolate(deltaTime);
			updateCamera();
			break;
		case 3:
			break;
		case 5:
			player.interpolate(deltaTime);
			updateCamera();
			break;
		case 6:
			player.interpolate(deltaTime);
			updateCamera();
			break;
		case 8:
			// Se dibuja el fondo con el aviso parpadeante
			hudCamera.update();
			batch.setProjectionMatrix(hudCamera.combined);
			batch.begin();
			drawBackground(batch);
			if (blinkVisible) {
				batch.draw(Assets.cageMatchSprite, (GameState.viewportWidth - 100.0F) * 0.5F, (GameState.viewportHeight - 60.0F) * 0.5F);
			}
			batch.end();
			return;
		case 10: {
			// Se ajusta el sistema de coordenadas
			hudCamera.update();
			batch.setProjectionMatrix(hudCamera.combined);
			batch.begin();
			
			// Se dibuja el fondo
			drawBackground(batch);

			// Se imprime el cuadro y el aviso de nuevo record
			float offsetX = resultBoxOrigin.x;
			float offsetY = resultBoxOrigin.y;
			batch.draw(Assets.cageBoardSprite, offsetX, offsetY);
			if (newBestCageMatchTime) {
				batch.draw(Assets.newRecordSprite, offsetX + 84, offsetY + 40);
			}

			// Se imprime el mejor tiempo
			drawNumber(GameState.bestCageMatchTime, batch, offsetX + 123, offsetY + 31);

			// Se imprime el tiempo obtenido, centrado
			int n = cageMatchTime;
			// The digits are counted first so the time can be centered in the 160-wide box; 25
			// gives 2 digits, and the last one is drawn 80 units into the box.
			while (n > 9) {
				// The compound assignment truncates back to int, so 25 becomes 2.
				n *= 0.1f;
				count++;
			}
			n = cageMatchTime;
			float x = offsetX + (160 - count * 14) * 0.5f + (count-1) * 14;
			float y = offsetY + 56;
			while (n > 9) {
				batch.draw(Assets.bigNumberSprites[n % 10], x, y);
				n *= 0.1f;
				x -= 14;
			}
			batch.draw(Assets.bigNumberSprites[n], x, y);
			
			batch.end();
			return;
		}
		default:
			return;
		}

		// Se actualiza la camara del personaje
		playerCamera.update();
		
		// Se imprime el fondo
		backgroundCamera.position.x = playerCamera.position.x * 0.5f;
		backgroundCamera.update();
		batch.setProjectionMatrix(backgroundCamera.combined);
		if (!batch.blendingDisabled) {
			batch.flush();
			batch.blendingDisabled = true;
		}
		batch.begin();
		backgrounds[0].draw(batch, backgroundCamera);
		backgrounds[1].draw(batch, backgroundCamera);
		batch.end();
		
		// Se imprime el terreno
		batch.setProjectionMatrix(playerCamera.combined);
		if (batch.blendingDisabled) {
			batch.flush();
			batch.blendingDisabled = false;
		}
		batch.begin();
		for (TrackSegment cell : groundSegments) {
			TileRenderer.drawTiles(cell.posX, cell.posY, Assets.trackMaps[cell.mapIndex], batch, playerCamera);
		}
		batch.end();

		// Se imprimen los obstaculos
		batch.begin();
		for (PooledSprite pooledSprite : (Iterable<PooledSprite>) obstacles) {
			batch.draw(pooledSprite.animation.getKeyFrame(pooledSprite.time), pooledSprite.position.x, pooledSprite.position.y);
		}

		/* Se dibuja la animacion actual segun el estado del personaje */
		{
			// Se obtiene al personaje
			Player character = player;

			// Se elige la animacion segun el estado y el impulso
			if (character.state == 1) {
				if (!character.boosting) {
					batch.draw(Assets.onigiriRunAnimation.getKeyFrame(character.timer), character.renderPosition.x, character.renderPosition.y);
				} else {
					batch.draw(Assets.onigiriSuperRunAnimation.getKeyFrame(character.timer), character.renderPosition.x, character.renderPosition.y);

				}
			} else if (character.state == 2)  {
				if (!character.boosting) {
					batch.draw(Assets.onigiriJumpAnimation.getKeyFrame(character.timer), character.renderPosition.x, character.renderPosition.y);
				} else {
					batch.draw(Assets.onigiriSuperRunAnimation.getKeyFrame(character.timer), character.renderPosition.x, character.renderPosition.y);
				}
			} else if (character.state == 3) {
				batch.draw(Assets.onigiriStandAnimation.getKeyFrame(character.timer), character.position.x, character.position.y);
			} else if (character.state == 4) {
				batch.draw(Assets.onigiriCryAnimation.getKeyFrame(character.timer), character.position.x, character.position.y);
			}
		}
		batch.end();

		// Se dibuja el hud
		hudCamera.update();
		batch.setProjectionMatrix(hudCamera.combined);
		batch.begin();
		if (state != 5) {
			NumberRenderer.drawNumber(GameState.runDistance, hudCamera.viewportWidth - 16, hudCamera.viewportHeight - 17, true, batch);
			if (GameState.bestDistance > 0) {
				NumberRenderer.drawNumber(GameState.bestDistance, 8, hudCamera.viewportHeight - 17, false, batch);
			}
		}

		// Se imprime la cuenta del impulso
		if (state == 2 && player.boosting) {
			final float x = GameState.viewportWidth * 0.5f;
			final float y = GameState.viewportHeight - 32f;
			// The boost count shows 10, then (int)countdown + 1, so 3.4 shows 4, down to 1, then 0
			// once it runs out.
			if (countdown > 9) {
				GameState.batch.draw(Assets.bigNumberSprites[1], x - 7f, y);
				GameState.batch.draw(Assets.bigNumberSprites[0], x + 7f, y);
			} else if (countdown > 0) {
				GameState.batch.draw(Assets.bigNumberSprites[(int)countdown+1], x + 7f, y);
			} else {
				GameState.batch.draw(Assets.bigNumberSprites[0], x + 7f, y);
			}
		}

		if (state == 5) {
			// Se dibuja el menu principal
			batch.draw(Assets.titleSprite, (GameState.viewportWidth - 142) * 0.5f, GameState.viewportHeight - 58);

			// animTime wraps every second and the door shows during the first half of each.
			if (animTime > 1) {
				animTime--;
			}
			if (animTime < 0.5f) {
				batch.draw(Assets.cageMessageSprite, cageMatchButton.x - 12, cageMatchButton.y + 20);
			}
			batch.draw(Assets.playButtonSprite, playButton.x, playButton.y);
			batch.draw(Assets.achievementSprite, achievementsButton.x, achievementsButton.y);
			batch.draw(Assets.rateSprite, rateButton.x, rateButton.y);
			batch.draw(Assets.rankSprite, leaderboardsButton.x, leaderboardsButton.y);
			batch.draw(Assets.aboutSprite, menuScreenButton.x, menuScreenButton.y);
		} else if (state == 6) {
			// Se sobrepone el mensaje de inicio al juego
			batch.draw(Assets.tutorialSprite, (GameState.viewportWidth - 160f) * 0.5f, (GameState.viewportHeight - 80f) * 0.5f);
		} else if (state == 3 && elapsedTime > 1.0f) {
			// Se muestra el resultado
			batch.draw(Assets.scoreboardSprite, resultBoxOrigin.x, resultBoxOrigin.y);
			batch.draw(Assets.medalSprites[distanceLevel], resultBoxOrigin.x + 24f, resultBoxOrigin.y + 32f);
			if (newRecord) {
				batch.draw(Assets.newRecordSprite, resultBoxOrigin.x + 84f, resultBoxOrigin.y + 40f);
			}

			// Se imprime la distancia y la mejor distancia
			drawNumber(GameState.runDistance, batch, resultBoxOrigin.x + 123f, resultBoxOrigin.y + 53f);
			drawNumber(GameState.bestDistance, batch,  resultBoxOrigin.x + 123f, resultBoxOrigin.y + 31f);
		}

		// Se finaliza el grafico
		batch.end();
	}

	@Override
	public final void dispose() {
	}

	/** Reinicia el personaje, el terreno y los obstaculos */
	final void resetRun() {
		GameState.runDistance = 0;
		elapsedTime = 0.0F;
		newRecord = false;
		distanceLevel = 0;
		player.previousPosition.x = 48.0F;
		player.renderPosition.x = 48.0F;
		player.position.x = 48.0F;
		player.previousPosition.y = 32.0F;
		player.renderPosition.y = 32.0F;
		player.position.y = 32.0F;
		player.resetBoost();
		player.state = 3;
		player.velocity.x = 0.0F;
		player.velocity.y = 0.0F;
		player.hitbox.set(2.0F, 0.0F, 11.0F, 13.0F);
		// Segments start at 0, 640 and 1280 with maps 0, 1 and 1, and the backgrounds at -640 and
		// 0.
		groundSegments[0].mapIndex = 0;
		groundSegments[0].posX = 0.0F;
		groundSegments[0].posY = 0.0F;
		groundSegments[1].mapIndex = 1;
		groundSegments[1].posX = 640.0F;
		groundSegments[1].posY = 0.0F;
		groundSegments[2].mapIndex = 1;
		groundSegments[2].posX = 1280.0F;
		groundSegments[2].posY = 0.0F;
		backgrounds[0].position.x = -640.0F;
		backgrounds[0].position.y = -8.0F;
		backgrounds[0].mapIndex = 0;
		backgrounds[1].position.x = 0.0F;
		backgrounds[1].position.y = -8.0F;
		backgrounds[1].mapIndex = 1;
		trackMapBag.bag.size = 0;
		obstacles.clear();
	}
}
