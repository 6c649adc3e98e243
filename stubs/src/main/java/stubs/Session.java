/*
 * STAND-IN: one client connection to the stand-in game server. It sends the RSA public key,
 * takes the client's AES key, then reads and writes the framed AES/CBC, deflated messages and
 * answers each by its three-character code.
 */
package stubs;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.List;
import java.util.stream.Collectors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class Session implements Runnable {

    private static final String CODE_LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private final StandInServer server;
    private final Socket socket;
    private final SecureRandom random = new SecureRandom();
    private SecretKeySpec key;
    private Accounts.Account account;
    /** The character in the game, or null. */
    PlayerCharacter character;
    Room room;
    /** The targeted creature's key or player's name. */
    private String target;
    private ScheduledFuture<?> attack;
    private Session partyInviter;
    Session tradeInviter;
    Trade trade;
    /** The item of the container opened last, whose contents the client may show. */
    private String[] opened;

    Session(StandInServer server, Socket socket) {
        this.server = server;
        this.socket = socket;
    }

    @Override
    public void run() {
        try (socket) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            byte[] publicKey = server.keys.getPublic().getEncoded();
            write(ByteBuffer.allocate(4 + publicKey.length).putInt(publicKey.length).put(publicKey).array());
            byte[] sealedKey = new byte[in.readInt()];
            in.readFully(sealedKey);
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, server.keys.getPrivate());
            key = new SecretKeySpec(rsa.doFinal(sealedKey), "AES");
            while (true) {
                byte[] data = new byte[in.readInt()];
                byte[] iv = new byte[16];
                in.readFully(iv);
                in.readFully(data);
                Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
                aes.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
                handle(new String(inflate(aes.doFinal(data)), StandardCharsets.UTF_8).trim());
            }
        } catch (IOException | GeneralSecurityException | DataFormatException e) {
            // the client went away, or sent what can't be read: the session ends
        } finally {
            if (character != null) {
                if (trade != null) {
                    try {
                        trade.close(character.name + " left; the trade is off.");
                    } catch (IOException ignored) {
                        // the partner is gone too
                    }
                }
                leaveRoom();
                server.players.remove(character.name.toLowerCase(), this);
            }
        }
    }

    void handle(String message) throws IOException {
        if (message.length() < 3) {
            return;
        }
        String payload = message.substring(3);
        switch (message.substring(0, 3)) {
            case "000" -> login(payload.split("/", -1));
            case "001" -> createAccount(payload.split("/", -1));
            case "040" -> requestCode(payload.split(";", -1));
            case "050" -> resetPassword(payload.split(";", -1));
            case "100" -> send("100" + server.world.creationInfo());
            case "003" -> createCharacter(payload.split("/", -1));
            case "010" -> changePassword(payload.split("/", -1));
            case "020" -> changeEmail(payload.split("/", -1));
            case "030" -> deleteCharacter(payload.split("/", -1));
            case "002" -> play(payload);
            case "600", "!#~" -> say(payload.trim());
            case "345" -> target(payload.split("/", -1));
            case "321" -> itemAction(payload.split(";", 3));
            case "316" -> npcAction(payload);
            case "325" -> shopAction(payload.split(";"));
            case "851", "852", "853", "855", "856" -> vault(message.substring(0, 3), payload.split(";"));
            case "708", "709", "711", "712", "704", "706" -> trading(message.substring(0, 3), payload.trim().split(" "));
            case "PNG" -> send("PNG");
            default -> { }
        }
    }

    private void login(String[] fields) throws IOException {
        Accounts.Account found = fields.length == 2 ? server.accounts.find(fields[0]) : null;
        if (found == null || !found.password.equals(fields[1])) {
            send("200Invalid account or password.");
            return;
        }
        account = found;
        sendCharacters();
        send("020" + Accounts.mask(account.email));
    }

    private void createAccount(String[] fields) throws IOException {
        if (fields.length != 3 || fields[0].length() < 4 || fields[0].length() > 20
                || fields[1].length() < 8 || fields[1].length() > 24) {
            send("200Account names are 4 to 20 characters, passwords 8 to 24.");
        } else if (server.accounts.create(fields[0], fields[1], fields[2]) == null) {
            send("200The account name " + fields[0] + " is taken.");
        } else {
            send("200Account created. Please log in.");
        }
    }

    /** Matches the e-mail and account; the code stands in for an e-mail, on this console. */
    private void requestCode(String[] fields) throws IOException {
        Accounts.Account found = matching(fields);
        if (found == null) {
            send("200No account matches that e-mail and account name.");
            return;
        }
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            code.append(CODE_LETTERS.charAt(random.nextInt(CODE_LETTERS.length())));
        }
        found.resetCode = code.toString();
        System.out.println("Reset code for " + found.name + ": " + found.resetCode);
        send("200A reset code was sent to your e-mail.");
    }

    private void resetPassword(String[] fields) throws IOException {
        Accounts.Account found = fields.length == 4 ? matching(fields) : null;
        if (found == null || found.resetCode == null || !found.resetCode.equals(fields[3])) {
            send("200That reset code is not valid.");
            return;
        }
        found.password = fields[2];
        found.resetCode = null;
        send("200Password changed. Please log in.");
    }

    /** The account named in fields[1] when its e-mail is fields[0]. */
    private Accounts.Account matching(String[] fields) {
        Accounts.Account found = fields.length >= 2 ? server.accounts.find(fields[1]) : null;
        return found != null && found.email.equalsIgnoreCase(fields[0]) ? found : null;
    }

    /** name/gender/class/race, six stats (the fourth and fifth swapped), portrait. */
    private void createCharacter(String[] fields) throws IOException {
        String[] race = fields.length == 11 ? server.world.races.get(fields[3]) : null;
        if (account == null || race == null || !server.world.classes.containsKey(fields[2])) {
            send("200Choose a race and a class.");
            return;
        }
        String name = fields[0];
        if (!name.matches("[A-Za-z]{3,16}")) {
            send("200A name is 3 to 16 letters.");
            return;
        }
        int[] stats = new int[6];
        int[] order = {4, 5, 6, 8, 7, 9};
        int spent = 0;
        try {
            for (int i = 0; i < 6; i++) {
                stats[i] = Integer.parseInt(fields[order[i]]);
                int least = Integer.parseInt(race[2 + i]);
                if (i == 5 ? stats[i] != least : stats[i] < least) {
                    spent = Integer.MAX_VALUE;
                    break;
                }
                spent += stats[i] - least;
            }
            Integer.parseInt(fields[10]);
        } catch (NumberFormatException e) {
            spent = Integer.MAX_VALUE;
        }
        if (spent > server.world.points) {
            send("200Those stats spend more than the " + server.world.points + " points.");
            return;
        }
        synchronized (server.accounts) {
            if (server.accounts.characterExists(name)) {
                send("200The name " + name + " is taken.");
                return;
            }
            account.characters.add(server.world.outfit(new PlayerCharacter(Integer.parseInt(fields[10]), name, 1, fields[3], fields[2], stats)));
        }
        sendCharacters();
    }

    private void changePassword(String[] fields) throws IOException {
        if (!passwordMatches(fields) || fields[1].length() < 8 || fields[1].length() > 24) {
            send("200Your current password is wrong, or the new one is not 8 to 24 characters.");
            return;
        }
        account.password = fields[1];
        send("200Your password was changed.");
    }

    private void changeEmail(String[] fields) throws IOException {
        if (!passwordMatches(fields) || !fields[1].contains("@")) {
            send("200Your password is wrong, or that is no e-mail address.");
            return;
        }
        account.email = fields[1];
        send("020" + Accounts.mask(account.email));
        send("200Your e-mail was changed.");
    }

    private void deleteCharacter(String[] fields) throws IOException {
        int index = passwordMatches(fields) ? Accounts.characterIndex(account, fields[1]) : -1;
        if (index < 0) {
            send("200Your password is wrong, or you have no character of that name.");
            return;
        }
        account.characters.remove(index);
        sendCharacters();
        send("200" + fields[1] + " was deleted.");
    }

    /** Whether the logged-in account's password is fields[0]. */
    private boolean passwordMatches(String[] fields) {
        return account != null && fields.length == 2 && account.password.equals(fields[0]);
    }

    /** The enter-game burst. */
    private void play(String name) throws IOException {
        int index = account == null ? -1 : Accounts.characterIndex(account, name);
        if (index < 0) {
            send("200You have no character of that name.");
            return;
        }
        character = account.characters.get(index);
        server.players.put(character.name.toLowerCase(), this);
        PlayerCharacter c = character;
        send("002" + c.level + "-" + c.name + "-" + c.gold + "-" + c.race + "-" + c.className);
        send("300" + c.statsLine());
        send("301" + c.health + "-" + c.maxHealth);
        send("302" + c.mana + "-" + c.maxMana);
        send("304" + c.experience + "/" + c.maxExperience);
        send("315" + c.gold);
        String blessing = "401/Blessed/BLS/Strength +2./3000/false";
        send("501" + blessing + ";402/Aura/AUR/A lasting aura./-1/false");
        server.timers.schedule(() -> {
            // A later session playing the same character has a blessing of its own.
            if (character == c && server.players.get(c.name.toLowerCase()) == this) {
                c.stats[7] = 0;
                send("502Blessed");
                send("300" + c.statsLine());
                toRoom("328" + c.name + ";Blessed");
            }
            return null;
        }, 3, TimeUnit.SECONDS);
        tell("{c}ffcc00Welcome, {c}ffffff" + c.name + "{c}ffcc00! Type {c}ffffff/help{c}ffcc00 for the commands.");
        enterRoom(server.world.start);
        toRoom("327" + blessing.replace('/', ';') + ";" + c.name);
    }

    /** ENTITY of 307 for a player: icon/Name/hp%/mp%/dead/level. */
    String entity() {
        return character.portrait + "/" + character.name + "/" + character.health * 100 / character.maxHealth + "/"
                + character.mana * 100 / character.maxMana + "/0/" + character.level;
    }

    /** The other players in this one's room. */
    List<Session> others() {
        return server.players.values().stream().filter(s -> s != this && s.room == room).toList();
    }

    /** Sends the message to everyone in the room, this player too. */
    private void toRoom(String message) throws IOException {
        send(message);
        for (Session other : others()) {
            other.send(message);
        }
    }

    private void enterRoom(Room to) throws IOException {
        room = to;
        send("305" + server.world.map());
        send("306" + to.x + "/" + to.y);
        send("314" + to.describe());
        send("312");
        send("307" + entity());
        for (Session other : others()) {
            send("307" + other.entity());
            other.send("307" + entity());
            other.tell("{c}aaaaaa" + character.name + " arrives.");
        }
        synchronized (to) {
            for (Room.Mob mob : to.mobs) {
                if (!mob.dead()) {
                    send("307" + mob.entity());
                }
            }
        }
        send("503" + to.groundLine());
    }

    private void leaveRoom() {
        stopAttack();
        for (Session other : others()) {
            try {
                other.send("311" + character.name);
                other.tell("{c}aaaaaa" + character.name + " leaves.");
            } catch (IOException e) {
                // that player is leaving too
            }
        }
        room = null;
    }

    /** The payload of 331: the names joined by ',', one name with a ',' after it. */
    private String corpses() {
        synchronized (room) {
            return String.join(",", room.corpses) + (room.corpses.size() == 1 ? "," : "");
        }
    }

    /** isMob/name: answers isMob/isPet/key, or clear. */
    private void target(String[] fields) throws IOException {
        Room.Mob mob = fields.length == 2 ? room.mob(fields[1]) : null;
        Session player = fields.length == 2 ? server.players.get(fields[1].toLowerCase()) : null;
        if (mob != null && !mob.dead()) {
            target = mob.key;
            send("345true/false/" + mob.key);
        } else if (player == this) {
            target = character.name;
            send("345self");
        } else if (player != null && player.room == room) {
            target = player.character.name;
            send("345false/false/" + target);
        } else {
            target = null;
            send("345clear");
        }
    }

    private void attack() throws IOException {
        Room.Mob mob = target == null ? null : room.mob(target);
        if (mob == null || mob.dead() || !mob.services.isEmpty()) {
            tell("{c}ff5555You have nothing to attack.");
            return;
        }
        if (attack == null) {
            tell("{c}ffffffYou attack the " + mob.name + ".");
            Room at = room;
            attack = server.timers.scheduleAtFixedRate(() -> hit(at, mob), 0, 600, TimeUnit.MILLISECONDS);
        }
    }

    private synchronized void stopAttack() {
        if (attack != null) {
            attack.cancel(false);
            attack = null;
        }
    }

    private void hit(Room at, Room.Mob mob) {
        try {
            synchronized (at) {
                if (mob.dead() || room != at) {
                    stopAttack();
                    return;
                }
                mob.health -= 10 + random.nextInt(5);
            }
            toRoom("307" + mob.entity());
            send("605" + mob.key + ";1;1");
            send("3031000");
            tell("{c}ffffffYou hit the " + mob.name + ".");
            if (mob.dead()) {
                slay(at, mob);
            }
        } catch (IOException e) {
            stopAttack();
        }
    }

    /** The creature leaves a corpse and its loot, and comes back after a while. */
    private void slay(Room at, Room.Mob mob) throws IOException {
        stopAttack();
        synchronized (at) {
            at.corpses.add(mob.name);
            for (ItemStack loot : mob.loot) {
                addStack(at.ground, loot.item, loot.count);
            }
        }
        toRoom("311" + mob.key);
        toRoom("331" + corpses());
        toRoom("503" + at.groundLine());
        send("605" + mob.key + ";1;0");
        tell("{c}ffcc00The " + mob.name + " dies.");
        if (!mob.effect.isEmpty()) {
            send("303" + mob.effect);
            tell("{c}ff5555The " + mob.name + "'s last bite leaves its " + mob.effect.split("/")[0] + " in you.");
        }
        character.experience += 400;
        if (character.experience >= character.maxExperience) {
            character.experience -= character.maxExperience;
            character.level++;
            send("8001;You reached level " + character.level + "!;5000");
            send("3081{c}ffcc00You reached level " + character.level + "!");
        }
        send("304" + character.experience + "/" + character.maxExperience);
        character.gold += 5;
        send("315" + character.gold);
        server.timers.schedule(() -> {
            synchronized (at) {
                mob.health = mob.maxHealth;
                at.corpses.remove(mob.name);
            }
            for (Session s : server.players.values()) {
                if (s.room == at) {
                    s.send("307" + mob.entity());
                    s.send("331" + s.corpses());
                }
            }
            return null;
        }, 20, TimeUnit.SECONDS);
    }

    /** Adds count of the item to the list, onto a stack of it when there is one. */
    static void addStack(List<ItemStack> stacks, String[] item, int count) {
        for (ItemStack stack : stacks) {
            if (stack.item == item) {
                stack.count += count;
                return;
            }
        }
        stacks.add(new ItemStack(item, count));
    }

    /** amount index: takes up to amount of the ground's stack at index. */
    private void pickUp(String[] words) throws IOException {
        ItemStack taken = null;
        synchronized (room) {
            try {
                int index = Integer.parseInt(words[2]);
                ItemStack stack = room.ground.get(index);
                int amount = Math.min(Integer.parseInt(words[1]), stack.count);
                if (amount > 0) {
                    stack.count -= amount;
                    if (stack.count == 0) {
                        room.ground.remove(index);
                    }
                    taken = new ItemStack(stack.item, amount);
                    addStack(character.inventory, stack.item, amount);
                }
            } catch (RuntimeException e) {
                // no such amount or index: nothing is taken
            }
        }
        if (taken == null) {
            tell("{c}ff5555There is nothing like that to take.");
            return;
        }
        toRoom("503" + room.groundLine());
        send("319" + character.inventoryLine());
        tell("{c}ffffffYou pick up " + taken.count + " " + taken.name() + ".");
    }

    /** npc;Label opens its service; npc;craft id and npc;info id act on its recipe. */
    private void npcAction(String payload) throws IOException {
        int split = payload.indexOf(';');
        if (split > 0 && payload.startsWith("alist;")) {
            ownAbility(payload.substring(split + 1).split(" ", 2));
            return;
        }
        Room.Mob npc = split > 0 && room != null ? room.mob(payload.substring(0, split)) : null;
        if (npc == null || npc.dead()) {
            tell("{c}ff5555There is no one here for that.");
            return;
        }
        String action = payload.substring(split + 1);
        if (npc.services.contains("learn") && (action.startsWith("learn ") || action.startsWith("info "))) {
            teach(npc, action.split(" ", 2));
        } else if (action.startsWith("craft ") || action.startsWith("info ")) {
            recipe(npc, action.split(" ", 2));
        } else if (!npc.services.contains(action.toLowerCase())) {
            tell("{c}ff5555" + npc.name + " does not offer that.");
        } else if (action.equalsIgnoreCase("shop")) {
            send("323" + shopLine(npc.key));
            send("315" + character.gold);
        } else if (action.equalsIgnoreCase("craft")) {
            send("801" + craftLine(npc.key));
        } else if (action.equalsIgnoreCase("learn")) {
            send("317" + teachLine(npc.key));
        } else if (action.equalsIgnoreCase("train")) {
            send("604" + character.trainLine());
        } else if (action.equalsIgnoreCase("vault")) {
            send("850" + account.name);
            sendVault();
            send("854" + account.balance);
            send("315" + character.gold);
        } else {
            tell("{c}aaaaaa" + npc.name + " has nothing for you yet.");
        }
    }

    /** 317: the teacher's key and the points, then id;spell;name;cost;requirement;icon;met for each. */
    private String teachLine(String key) {
        StringBuilder line = new StringBuilder(key + " " + character.abilityPoints);
        for (String id : server.world.teachers.get(key)) {
            String[] a = server.world.abilities.get(id);
            boolean met = character.level >= Integer.parseInt(a[4]) && !character.known.contains(id);
            line.append("~").append(String.join(";", a[0], a[1], a[2], a[3],
                    character.known.contains(id) ? "Known" : "Level " + a[4], a[5], met ? "1" : "0"));
        }
        return line.toString();
    }

    /** 329: the character's own abilities, in the same form. */
    private String abilitiesLine() {
        StringBuilder line = new StringBuilder("alist " + character.abilityPoints);
        for (String id : character.known) {
            String[] a = server.world.abilities.get(id);
            line.append("~").append(String.join(";", a[0], a[1], a[2], a[3], "Ready", a[5], "1"));
        }
        return line.toString();
    }

    /** The trailing part of 318 and 330: skill;NAME;cooldown;duration, or spell;NAME;mana;cooldown;duration. */
    private static String kind(String[] a) {
        return Boolean.parseBoolean(a[1]) ? "spell;" + a[2].toUpperCase() + ";" + a[8] + ";" + a[9] + ";" + a[10]
                : "skill;" + a[2].toUpperCase() + ";" + a[9] + ";" + a[10];
    }

    /** learn id spends points on a taught ability; info id shows it (318). */
    private void teach(Room.Mob npc, String[] action) throws IOException {
        String id = action.length > 1 ? action[1].trim() : "";
        String[] a = java.util.Arrays.asList(server.world.teachers.get(npc.key)).contains(id) ? server.world.abilities.get(id) : null;
        if (a == null) {
            tell("{c}ff5555" + npc.name + " can't teach that.");
            return;
        }
        int cost = Integer.parseInt(a[3]);
        boolean level = character.level >= Integer.parseInt(a[4]);
        if (action[0].equals("info")) {
            send("318Level:" + a[4] + ":" + level + "-Points:" + cost + ":" + (character.abilityPoints >= cost) + ";Points:" + cost
                    + "¬Class:" + a[6] + ";" + a[2] + ";" + a[4] + ";" + a[7] + ";" + kind(a));
            return;
        }
        if (character.known.contains(id) || !level) {
            tell("{c}ff5555You can't learn " + a[2] + " yet.");
        } else if (character.abilityPoints < cost) {
            tell("{c}ff5555You have no points left to learn " + a[2] + ".");
        } else {
            character.abilityPoints -= cost;
            character.known.add(id);
            tell("{c}ffffffYou learn " + a[2] + ".");
            send("317" + teachLine(npc.key));
        }
    }

    /** use id or info id on an ability of the character's own. */
    private void ownAbility(String[] action) throws IOException {
        String id = action.length > 1 ? action[1].trim() : "";
        String[] a = character.known.contains(id) ? server.world.abilities.get(id) : null;
        if (a == null) {
            tell("{c}ff5555You don't know that ability.");
        } else if (action[0].equals("info")) {
            send("330Level:" + a[4] + ":true-Known:yes:true;Cooldown:" + a[9] + "¬Class:" + a[6] + ";" + a[2] + ";" + a[4] + ";"
                    + a[7] + ";" + kind(a));
        } else {
            int mana = Integer.parseInt(a[8]);
            if (mana > character.mana) {
                tell("{c}ff5555Not enough mana for " + a[2] + ".");
                return;
            }
            character.mana -= mana;
            send("302" + character.mana + "-" + character.maxMana);
            toRoom("401" + character.name + ";" + character.mana * 100 / character.maxMana);
            send("326" + a[9]);
            tell("{c}ffffffYou use " + a[2] + ".");
        }
    }

    /** /train and the five trained stats and the base: each at least as now, the rise within the points. */
    private void train(String[] words) throws IOException {
        int[] now = {character.stats[0], character.stats[1], character.stats[2], character.stats[4], character.stats[5]};
        int[] wanted = new int[5];
        int spent = 0;
        for (int i = 0; i < 5; i++) {
            wanted[i] = words.length > i + 1 ? parse(words[i + 1]) : 0;
            spent += wanted[i] < now[i] ? Integer.MAX_VALUE / 8 : wanted[i] - now[i];
        }
        if (spent > character.statPoints) {
            tell("{c}ff5555Those stats spend more than your " + character.statPoints + " points.");
            return;
        }
        int[] slot = {0, 1, 2, 4, 5};
        for (int i = 0; i < 5; i++) {
            character.stats[slot[i]] = wanted[i];
        }
        character.statPoints -= spent;
        send("300" + character.statsLine());
        send("604" + character.trainLine());
        tell("{c}ffffffYou train, spending " + spent + " points.");
    }

    private void sendVault() throws IOException {
        send("8570," + account.vaultCapacity + ";" + account.vault.stream().map(ItemStack::comma).collect(Collectors.joining(";")));
        send("319" + character.inventoryLine());
    }

    /** account;index;quantity to store (851) or take (852); account;type;index for details (853); account;amount of gold. */
    private void vault(String code, String[] fields) throws IOException {
        if (character == null || fields.length < 2 || !fields[0].equals(account.name)) {
            return;
        }
        int first = parse(fields[1]);
        int second = fields.length > 2 ? parse(fields[2]) : 0;
        switch (code) {
            case "851", "852" -> {
                List<ItemStack> from = code.equals("851") ? character.inventory : account.vault;
                List<ItemStack> to = code.equals("851") ? account.vault : character.inventory;
                ItemStack stack = first >= 0 && first < from.size() ? from.get(first) : null;
                if (stack == null || second <= 0 || second > stack.count) {
                    tell("{c}ff5555You don't have that many.");
                    return;
                }
                stack.count -= second;
                if (stack.count == 0) {
                    from.remove(stack);
                }
                addStack(to, stack.item, second);
                tell("{c}ffffffYou " + (code.equals("851") ? "store " : "take out ") + second + " " + stack.name() + ".");
                sendVault();
            }
            case "853" -> {
                List<ItemStack> list = first == 3 ? account.vault : character.inventory;
                if (second >= 0 && second < list.size()) {
                    send("853" + account.name + ";" + World.details(list.get(second).item));
                }
            }
            default -> {
                boolean deposit = code.equals("855");
                if (first <= 0 || first > (deposit ? character.gold : account.balance)) {
                    tell("{c}ff5555The bank refuses: you have " + (deposit ? character.gold + " gold on hand." : account.balance + " gold in the bank."));
                    return;
                }
                character.gold += deposit ? -first : first;
                account.balance += deposit ? first : -first;
                send("854" + account.balance);
                send("315" + character.gold);
            }
        }
    }

    /** How many of the item the character carries. */
    private int carried(String id) {
        return character.inventory.stream().filter(s -> s.item[0].equals(id)).mapToInt(s -> s.count).sum();
    }

    /** 323: the shop's key, then for each item key,class,colour,owned,limit,stock,capacity,name,description,price,hash,selected. */
    private String shopLine(String key) {
        StringBuilder line = new StringBuilder(key);
        for (int[] entry : server.world.shops.get(key)) {
            String[] item = server.world.items.get(String.valueOf(entry[0]));
            line.append(";").append(item[0]).append(",1,").append(item[4]).append(",").append(carried(item[0])).append(",0,")
                    .append(entry[2]).append(",0,").append(item[1]).append(",").append(item[5]).append(",").append(entry[1])
                    .append(",").append(item[0]).append(",false");
        }
        return line.toString();
    }

    /** buy or sell;shop;item;quantity, or info;shop;item. */
    private void shopAction(String[] fields) throws IOException {
        List<int[]> stock = fields.length >= 3 ? server.world.shops.get(fields[1]) : null;
        int[] entry = stock == null ? null : stock.stream().filter(e -> String.valueOf(e[0]).equals(fields[2])).findFirst().orElse(null);
        if (entry == null || room.mob(fields[1]) == null) {
            tell("{c}ff5555That is not for sale here.");
            return;
        }
        String[] item = server.world.items.get(fields[2]);
        int amount = fields.length > 3 ? parse(fields[3]) : 0;
        switch (fields[0]) {
            case "info" -> {
                send("324" + World.details(item));
                return;
            }
            case "buy" -> {
                if (amount <= 0 || amount > entry[2] || amount * entry[1] > character.gold) {
                    tell("{c}ff5555You can't buy " + amount + " " + item[1] + ": it costs " + amount * entry[1]
                            + " gold and you have " + character.gold + ".");
                    return;
                }
                synchronized (stock) {
                    entry[2] -= amount;
                }
                character.gold -= amount * entry[1];
                addStack(character.inventory, item, amount);
                tell("{c}ffffffYou buy " + amount + " " + item[1] + ".");
            }
            case "sell" -> {
                ItemStack held = character.inventory.stream().filter(s -> s.item == item).findFirst().orElse(null);
                if (held == null || amount <= 0 || amount > held.count) {
                    tell("{c}ff5555You have no " + item[1] + " to sell.");
                    return;
                }
                take(held, amount);
                synchronized (stock) {
                    entry[2] += amount;
                }
                character.gold += amount * entry[1] / 2;
                tell("{c}ffffffYou sell " + amount + " " + item[1] + " for " + amount * entry[1] / 2 + " gold.");
            }
            default -> {
                return;
            }
        }
        send("315" + character.gold);
        sendInventory();
        send("323" + shopLine(fields[1]));
    }

    /** 801: the crafter's key, then for each recipe category,item,name,milliseconds,count,craftable,description. */
    private String craftLine(String key) {
        StringBuilder line = new StringBuilder(key).append(";");
        for (String[] recipe : server.world.recipes.get(key)) {
            String[] item = server.world.items.get(recipe[0]);
            int count = craftable(recipe);
            line.append("1,").append(item[0]).append(",").append(item[1]).append(",").append(Integer.parseInt(recipe[1]) * 1000)
                    .append(",").append(count).append(",").append(count > 0).append(",").append(item[5]).append(";");
        }
        return line.toString();
    }

    /** How many times the ingredients carried make the recipe. */
    private int craftable(String[] recipe) {
        int times = Integer.MAX_VALUE;
        for (ItemStack need : server.world.stacks(recipe[2])) {
            times = Math.min(times, carried(need.item[0]) / need.count);
        }
        return times;
    }

    /** craft id makes the item from the ingredients carried; info id shows it and what it needs. */
    private void recipe(Room.Mob npc, String[] action) throws IOException {
        List<String[]> list = server.world.recipes.getOrDefault(npc.key, List.of());
        String[] recipe = list.stream().filter(r -> action.length > 1 && r[0].equals(action[1].trim())).findFirst().orElse(null);
        if (recipe == null) {
            tell("{c}ff5555" + npc.name + " knows no such recipe.");
            return;
        }
        String[] item = server.world.items.get(recipe[0]);
        List<ItemStack> needs = server.world.stacks(recipe[2]);
        if (action[0].equals("info")) {
            send("802" + World.details(item) + ";craft " + String.join("", needs.stream()
                    .map(n -> n.name() + ":" + n.count + ":" + (carried(n.item[0]) >= n.count) + "/").toList()));
            return;
        }
        if (craftable(recipe) <= 0) {
            tell("{c}ff5555You lack what the " + item[1] + " needs.");
            return;
        }
        for (ItemStack need : needs) {
            int left = need.count;
            for (ItemStack held : List.copyOf(character.inventory)) {
                if (held.item == need.item && left > 0) {
                    int used = Math.min(left, held.count);
                    take(held, used);
                    left -= used;
                }
            }
        }
        addStack(character.inventory, item, 1);
        tell("{c}ffffff" + npc.name + " helps you craft the " + item[1] + ".");
        sendInventory();
        send("801" + craftLine(npc.key));
    }

    private void sendInventory() throws IOException {
        send("319" + character.inventoryLine());
        send("320" + character.equipmentLine());
    }

    /** action;index[;quantity or text]: equip, use, open, drop, tag or info; tab:index is in the opened container. */
    private void itemAction(String[] fields) throws IOException {
        if (fields.length > 1 && fields[1].contains(":")) {
            containerAction(fields[0], fields[1]);
            return;
        }
        ItemStack stack;
        try {
            stack = character.inventory.get(Integer.parseInt(fields[1]));
        } catch (RuntimeException e) {
            tell("{c}ff5555You have no such item.");
            return;
        }
        String type = stack.item[2];
        switch (fields[0]) {
            case "equip" -> {
                if (!type.equals("equipment")) {
                    tell("{c}ff5555You can't wear the " + stack.name() + ".");
                    return;
                }
                take(stack, 1);
                ItemStack worn = character.equipment.put(stack.item[3], new ItemStack(stack.item, 1));
                if (worn != null) {
                    addStack(character.inventory, worn.item, 1);
                }
                tell("{c}ffffffYou equip the " + stack.name() + ".");
            }
            case "use" -> {
                if (!type.equals("potion")) {
                    tell("{c}ff5555You can't use the " + stack.name() + ".");
                    return;
                }
                take(stack, 1);
                character.health = Math.min(character.maxHealth, character.health + 50);
                send("301" + character.health + "-" + character.maxHealth);
                tell("{c}ffffffYou drink the " + stack.name() + ".");
            }
            case "open" -> {
                opened = stack.item;
                send("3321-" + String.join("/", contents(opened).stream().map(e -> e.split(":"))
                        .map(e -> e[0] + ":" + e[1] + ":" + e[2] + ":" + e[3] + ":" + e[4] + ":item:" + e[7] + "::" + e[2] + ":0:0:0").toList()) + "/");
                tell("{c}ffffffYou open the " + stack.name() + ".");
                return;
            }
            case "drop" -> {
                int amount = fields.length > 2 ? parse(fields[2]) : 0;
                if (amount <= 0) {
                    tell("{c}ff5555Drop how many?");
                    return;
                }
                amount = Math.min(amount, stack.count);
                take(stack, amount);
                synchronized (room) {
                    addStack(room.ground, stack.item, amount);
                }
                toRoom("503" + room.groundLine());
                tell("{c}ffffffYou drop " + amount + " " + stack.name() + ".");
            }
            case "tag" -> {
                stack.tag = fields.length > 2 && !fields[2].isBlank() ? fields[2].trim() : null;
                tell("{c}ffffffYou tag the " + stack.name() + " \"" + stack.label() + "\".");
            }
            case "info" -> {
                send("322" + World.details(stack.item));
                return;
            }
            default -> {
                tell("{c}ff5555Unknown item action: " + fields[0]);
                return;
            }
        }
        sendInventory();
    }

    /** The ilist entries of a container's details. */
    private static List<String> contents(String[] item) {
        String[] detail = World.details(item).split(";");
        String list = detail.length > 9 && detail[9].startsWith("ilist ") ? detail[9].substring(6) : "";
        return java.util.Arrays.stream(list.split("/")).filter(e -> !e.isEmpty()).toList();
    }

    /** An item of the opened container shows its details; nothing else can be done to it from here. */
    private void containerAction(String action, String index) throws IOException {
        List<String> contents = opened == null ? List.of() : contents(opened);
        int at = parse(index.substring(index.indexOf(':') + 1));
        if (at < 0 || at >= contents.size()) {
            tell("{c}ff5555You have no such item.");
        } else if (action.equals("info")) {
            send("322" + World.details(server.world.items.get(contents.get(at).split(":")[0])));
        } else {
            tell("{c}ff5555You can't " + action + " what lies in the " + opened[1] + ".");
        }
    }

    /** Takes the amount off the inventory's stack, and the stack when none is left. */
    private void take(ItemStack stack, int amount) {
        stack.count -= amount;
        if (stack.count <= 0) {
            character.inventory.remove(stack);
        }
    }

    private static int parse(String number) {
        try {
            return Integer.parseInt(number.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** /auc sell index gold message puts one of the item up; /auc i shows the lot. */
    private void auction(String[] words) throws IOException {
        if (words.length > 1 && words[1].equals("i")) {
            ItemStack lot = server.auction;
            if (lot == null) {
                tell("{c}ff5555Nothing is up for auction.");
            } else {
                send("403" + World.details(lot.item));
            }
            return;
        }
        if (words.length >= 4 && words[1].equals("sell") && words[2].contains(":")) {
            containerAction("auction", words[2]);
            return;
        }
        ItemStack stack = null;
        int gold = 0;
        if (words.length >= 4 && words[1].equals("sell")) {
            int index = parse(words[2]);
            gold = parse(words[3]);
            stack = index >= 0 && index < character.inventory.size() ? character.inventory.get(index) : null;
        }
        if (stack == null || gold <= 0) {
            tell("{c}ff5555Auction which item, for how much gold?");
            return;
        }
        take(stack, 1);
        server.auction = new ItemStack(stack.item, 1);
        String note = words.length > 4 && !words[4].isBlank() ? " " + words[4] : "";
        for (Session player : server.players.values()) {
            player.tell("{c}ffcc00" + character.name + " auctions the " + stack.name() + " for " + gold + " gold." + note);
        }
        sendInventory();
    }

    private void examine(String name) throws IOException {
        Session player = server.players.get(name.toLowerCase());
        Room.Mob mob;
        synchronized (room) {
            mob = room.mobs.stream().filter(m -> !m.dead() && m.name.equalsIgnoreCase(name)).findFirst().orElse(null);
        }
        if (mob != null) {
            tell("{c}ffffff" + mob.name + ", level " + mob.level + ": " + mob.description);
        } else if (player != null && player.room == room) {
            PlayerCharacter c = player.character;
            tell("{c}ffffff" + c.name + " is a level " + c.level + " " + c.race + " " + c.className + ".");
        } else {
            tell("{c}ff5555You see no " + name + " here.");
        }
    }

    /** /party or /trade: invite a player, or accept or decline an invitation (800 1 or 2). */
    private void invitation(String[] words, boolean party) throws IOException {
        String kind = party ? "party" : "trade";
        String action = words.length > 1 ? words[1].toLowerCase() : "";
        if (action.equals("invite")) {
            Session other = words.length > 2 ? server.players.get(words[2].toLowerCase()) : null;
            if (other == null || other == this || other.room != room) {
                tell("{c}ff5555There is no " + (words.length > 2 ? words[2] : "one") + " here to invite.");
                return;
            }
            if (party) {
                other.partyInviter = this;
            } else {
                other.tradeInviter = this;
            }
            other.send(party ? "8001" : "8002");
            other.send("8000;" + character.name + " invites you to " + (party ? "a party" : "trade") + ".;5000");
            other.tell("{c}ffcc00" + character.name + " invites you to " + (party ? "a party" : "trade") + ".");
            tell("{c}ffcc00You invite " + other.character.name + " to " + (party ? "a party" : "trade") + ".");
            return;
        }
        Session inviter = party ? partyInviter : tradeInviter;
        if (inviter == null || !(action.equals("accept") || action.equals("decline"))) {
            tell("{c}ff5555No one has invited you to " + kind + ".");
            return;
        }
        if (party) {
            partyInviter = null;
        } else {
            tradeInviter = null;
        }
        send(party ? "8003" : "8004");
        String result = action.equals("accept")
                ? (party ? character.name + " joins " + inviter.character.name + "'s party." : character.name + " accepts the trade.")
                : character.name + " declines the " + kind + " invitation.";
        tell("{c}ffcc00" + result);
        inviter.tell("{c}ffcc00" + result);
        if (!party && action.equals("accept") && trade == null && inviter.trade == null && inviter.room == room) {
            new Trade(inviter, this);
        }
    }

    /** The trade window's actions, passed on to the open trade. */
    private void trading(String code, String[] words) throws IOException {
        if (trade == null) {
            return;
        }
        switch (code) {
            case "708" -> trade.offer(this, parse(words[0]), words.length > 1 ? parse(words[1]) : 0);
            case "709" -> trade.takeBack(this, parse(words[0]));
            case "711" -> trade.gold(this, words[0].isEmpty() ? -1 : parse(words[0]));
            case "712" -> trade.gold(this, 0);
            case "704" -> trade.accept(this);
            default -> trade.details(this, parse(words[0]), words.length > 1 ? parse(words[1]) : -1);
        }
    }

    /** A line of chat, or a slash command. */
    private void say(String text) throws IOException {
        if (character == null || text.isEmpty()) {
            return;
        }
        String[] words = text.split(" ", 3);
        switch (words[0].toLowerCase()) {
            case "/help" -> {
                if (words.length > 1 && words[1].equalsIgnoreCase("hotkeys")) {
                    tell("{c}ffcc00Hotkeys: {c}ffffffF1{c}aaaaaa to {c}ffffffF9{c}aaaaaa run the slots of the page shown; "
                            + "the dots, or shift with the left and right arrows, turn the pages.");
                    tell("{c}aaaaaaEdit Hotkey, or a right click on pages 2 to 4, edits them; the Mouse tab edits the row menu.");
                    return;
                }
                tell("{c}ffcc00The stand-in's commands:");
                tell("{c}ffffff/w Name text{c}aaaaaa: a private message; {c}ffffff/r text{c}aaaaaa answers the last one");
                tell("{c}ffffff/stats{c}aaaaaa, {c}ffffff/sprint{c}aaaaaa (tiring), {c}ffffff/ping{c}aaaaaa, {c}ffffff/help");
                tell("{c}ffffff/go n{c}aaaaaa (an exit), {c}ffffff/a{c}aaaaaa and {c}ffffff/stop{c}aaaaaa (attack the target), "
                        + "{c}ffffff/examine Name{c}aaaaaa, {c}ffffff/get amount index");
                tell("{c}ffffff/party invite Name{c}aaaaaa, {c}ffffff/trade invite Name{c}aaaaaa, then accept or decline");
                tell("{c}ffffff/inventory{c}aaaaaa, {c}ffffff/auc i{c}aaaaaa, {c}ffffff/alist{c}aaaaaa, {c}ffffff/trainstats{c}aaaaaa, "
                        + "{c}ffffff/help hotkeys");
            }
            case "/stats" -> send("300" + character.statsLine());
            case "/sprint" -> {
                send("3033000");
                tell("{c}aaaaaaYou sprint ahead, and tire.");
            }
            case "/w" -> whisper(words);
            case "/go" -> go(words.length > 1 ? words[1] : "");
            case "/a" -> attack();
            case "/stop" -> {
                stopAttack();
                tell("{c}aaaaaaYou stop attacking.");
            }
            case "/get" -> pickUp(text.split(" "));
            case "/examine" -> examine(text.substring(words[0].length()).trim());
            case "/inventory" -> {
                sendInventory();
                send("332" + character.bagLine());
            }
            case "/auc" -> auction(text.split(" ", 5));
            case "/alist" -> send("329" + abilitiesLine());
            case "/trainstats" -> send("604" + character.trainLine());
            case "/train" -> train(text.split(" "));
            case "/party" -> invitation(text.split(" "), true);
            case "/trade" -> {
                if (text.equalsIgnoreCase("/trade cancel")) {
                    if (trade != null) {
                        trade.close(character.name + " cancels the trade.");
                    }
                } else {
                    invitation(text.split(" "), false);
                }
            }
            default -> {
                if (text.startsWith("/")) {
                    tell("{c}ff5555Unknown command: " + words[0]);
                } else {
                    for (Session other : server.players.values()) {
                        other.tell("{c}66ccff" + character.name + "{c}ffffff: " + text);
                    }
                }
            }
        }
    }

    private void go(String direction) throws IOException {
        Room next = direction.isEmpty() ? null : server.world.rooms.get(room.exits.get(direction.substring(0, 1).toLowerCase()));
        if (next == null) {
            tell("{c}ff5555You can't go that way.");
            return;
        }
        leaveRoom();
        enterRoom(next);
    }

    private void whisper(String[] words) throws IOException {
        Session target = words.length == 3 ? server.players.get(words[1].toLowerCase()) : null;
        if (target == null) {
            tell("{c}ff5555" + (words.length > 1 ? words[1] : "Nobody") + " is not online.");
            return;
        }
        target.tell("{c}ff88ff" + character.name + " whispers: " + words[2]);
        target.send("602" + character.name);
        tell("{c}ff88ffYou whisper to " + target.character.name + ": " + words[2]);
    }

    /** A line in the client's chat. */
    void tell(String text) throws IOException {
        send("3080" + text);
    }

    private void sendCharacters() throws IOException {
        send("004" + String.join("/", account.characters.stream().map(PlayerCharacter::listing).toList()));
    }

    /** Deflates, encrypts under a fresh IV, and writes the frame in one write. */
    void send(String message) throws IOException {
        try {
            byte[] iv = new byte[16];
            random.nextBytes(iv);
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] data = aes.doFinal(deflate(message.getBytes(StandardCharsets.UTF_8)));
            write(ByteBuffer.allocate(4 + 16 + data.length).putInt(data.length).put(iv).put(data).array());
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private synchronized void write(byte[] frame) throws IOException {
        OutputStream out = socket.getOutputStream();
        out.write(frame);
        out.flush();
    }

    private static byte[] deflate(byte[] plain) {
        Deflater deflater = new Deflater();
        deflater.setInput(plain);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        while (!deflater.finished()) {
            out.write(chunk, 0, deflater.deflate(chunk));
        }
        deflater.end();
        return out.toByteArray();
    }

    private static byte[] inflate(byte[] packed) throws DataFormatException {
        Inflater inflater = new Inflater();
        inflater.setInput(packed);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        while (!inflater.finished()) {
            int n = inflater.inflate(chunk);
            if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                break;
            }
            out.write(chunk, 0, n);
        }
        inflater.end();
        return out.toByteArray();
    }
}
