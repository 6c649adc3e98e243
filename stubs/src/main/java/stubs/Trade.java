/*
 * STAND-IN: a trade between two players of the stand-in game server: their offers and gold, and
 * the swap when both accept.
 */
package stubs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Trade {

    private final Session[] sides;
    /** Per side: the inventory stacks offered and how many of each. */
    private final List<Map<ItemStack, Integer>> offers = List.of(new LinkedHashMap<>(), new LinkedHashMap<>());
    private final int[] gold = new int[2];
    private final boolean[] accepted = new boolean[2];

    Trade(Session a, Session b) throws IOException {
        sides = new Session[] {a, b};
        a.trade = this;
        b.trade = this;
        for (int side = 0; side < 2; side++) {
            sides[side].send("705" + sides[1 - side].character.name);
            sides[side].send("315" + sides[side].character.gold);
        }
        refresh(sides[0].character.name + " and " + sides[1].character.name + " start trading.");
    }

    private int side(Session session) {
        return sides[0] == session ? 0 : 1;
    }

    /** How many of the inventory stack the side has not offered. */
    private int left(int side, ItemStack stack) {
        return stack.count - offers.get(side).getOrDefault(stack, 0);
    }

    /** The side's inventory stacks with some left to offer, in the order the trade lists them. */
    private List<ItemStack> held(int side) {
        return sides[side].character.inventory.stream().filter(stack -> left(side, stack) > 0).toList();
    }

    /** The side's inventory less its offers: each stack with the count left. */
    private List<ItemStack> remaining(int side) {
        List<ItemStack> left = new ArrayList<>();
        for (ItemStack stack : held(side)) {
            ItemStack rest = new ItemStack(stack.item, left(side, stack));
            rest.tag = stack.tag;
            left.add(rest);
        }
        return left;
    }

    /** OFFER records, each ending with ';'. */
    private String offerLine(int side) {
        StringBuilder line = new StringBuilder();
        offers.get(side).forEach((stack, count) -> line.append(stack.item[0]).append(",").append(stack.item[4]).append(",")
                .append(stack.name()).append(",").append(count).append(",true,").append(stack.item[2]).append(";"));
        return line.toString();
    }

    /** Both sides see the offers anew, with the accept marks cleared and the log line. */
    private void refresh(String log) throws IOException {
        accepted[0] = false;
        accepted[1] = false;
        for (int side = 0; side < 2; side++) {
            Session s = sides[side];
            s.send("7010,0" + String.join("", remaining(side).stream().map(st -> ";" + st.comma()).toList()));
            s.send("7021" + offerLine(side));
            s.send("7032" + offerLine(1 - side));
            s.send("7111 " + gold[side]);
            s.send("7112 " + gold[1 - side]);
            s.send("7103");
            s.send("707" + log);
        }
    }

    synchronized void offer(Session session, int index, int amount) throws IOException {
        int side = side(session);
        List<ItemStack> held = held(side);
        ItemStack stack = index >= 0 && index < held.size() ? held.get(index) : null;
        int left = stack == null ? 0 : left(side, stack);
        if (amount <= 0 || amount > left) {
            session.tell("{c}ff5555You don't hold that many to offer.");
            return;
        }
        offers.get(side).merge(stack, amount, Integer::sum);
        refresh(session.character.name + " offers " + amount + " " + stack.name() + ".");
    }

    synchronized void takeBack(Session session, int index) throws IOException {
        int side = side(session);
        List<ItemStack> offered = new ArrayList<>(offers.get(side).keySet());
        if (index < 0 || index >= offered.size()) {
            return;
        }
        offers.get(side).remove(offered.get(index));
        refresh(session.character.name + " takes back the " + offered.get(index).name() + ".");
    }

    synchronized void gold(Session session, int amount) throws IOException {
        int side = side(session);
        if (amount < 0 || amount > session.character.gold) {
            session.tell("{c}ff5555You have only " + session.character.gold + " gold.");
            return;
        }
        gold[side] = amount;
        refresh(amount == 0 ? session.character.name + " takes back the gold." : session.character.name + " offers " + amount + " gold.");
    }

    /** 706: the details of an item; type 1 is the inventory, 2 the own offers, 0 the partner's. */
    synchronized void details(Session session, int type, int index) throws IOException {
        int side = side(session);
        List<ItemStack> list = type == 1 ? remaining(side) : new ArrayList<>(offers.get(type == 2 ? side : 1 - side).keySet());
        if (index >= 0 && index < list.size()) {
            session.send("706" + World.details(list.get(index).item));
        }
    }

    synchronized void accept(Session session) throws IOException {
        int side = side(session);
        accepted[side] = true;
        session.send("7101");
        sides[1 - side].send("7102");
        if (accepted[1 - side]) {
            for (int s = 0; s < 2; s++) {
                PlayerCharacter from = sides[s].character;
                PlayerCharacter to = sides[1 - s].character;
                for (Map.Entry<ItemStack, Integer> offered : offers.get(s).entrySet()) {
                    offered.getKey().count -= offered.getValue();
                    if (offered.getKey().count <= 0) {
                        from.inventory.remove(offered.getKey());
                    }
                    Session.addStack(to.inventory, offered.getKey().item, offered.getValue());
                }
                from.gold -= gold[s];
                to.gold += gold[s];
            }
            close("The trade is done.");
        }
    }

    /** Ends the trade on both sides, with their inventories and gold. */
    synchronized void close(String message) throws IOException {
        for (Session s : sides) {
            s.trade = null;
            s.send("704");
            s.send("319" + s.character.inventoryLine());
            s.send("315" + s.character.gold);
            s.tell("{c}ffcc00" + message);
        }
    }
}
